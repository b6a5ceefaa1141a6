/*
 * Loads, in its own short-lived session, the DataFilter rows stored for one user and one entity
 * class, ordered by pid. A LinkedHashSet keeps that order, and the order matters to callers that
 * join the filters with and/or.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.brisarex.filter.DataFilter;
import org.hibernate.Session;

/**
 * 取得用户对某类实体当前生效的过滤条件
 */
public class FieldAccessHelper {

	@SuppressWarnings("unchecked")
	public static Set<DataFilter> getUserFilters(Class<?> clazz, Long userPid) {
		Set<DataFilter> filters = new LinkedHashSet<DataFilter>();
		// A null user yields an empty set without opening a session.
		if (userPid == null) {
			return filters;
		}
		Session sess = HibernateSessions.openSession();
		try {
			List<DataFilter> lst = sess.createQuery("from DataFilter where destEntityClazz = :clazz and userPid = :userPid order by pid")
					.setParameter("clazz", clazz).setLong("userPid", userPid).list();
			filters.addAll(lst);
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return filters;
	}
}
