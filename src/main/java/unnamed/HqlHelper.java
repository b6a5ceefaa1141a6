/*
 * Helpers to build and run HQL. appendCondition adds an and-condition and inserts where when none
 * is present yet. pagedList binds alternating name/value parameters, then runs the query through
 * HibernateSessions.paginate so that the page total gets filled.
 */
package unnamed;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * HQL拼接辅助类
 */
public class HqlHelper {

	/**
	 * 追加一个以 and 开头的条件. HQL中还没有 where 时,去掉开头的 and 并加上 where.
	 */
	public static String appendCondition(String hql, String cond) {
		if (StringUtils.isBlank(cond)) {
			return hql;
		}
		String c = cond.trim();
		// e.g. "from Contacts c" plus "and c.x=1" gives "from Contacts c where c.x=1 ", while HQL
		// that already contains " where " just gets " and c.x=1 " appended.
		if (hql.toLowerCase().matches("(?s).*\\swhere\\s.*")) {
			return hql + " " + c + " ";
		}
		if (c.toLowerCase().startsWith("and ")) {
			c = c.substring(4);
		}
		return hql + " where " + c + " ";
	}

	/**
	 * 带命名参数的分页查询, 同时填写 page 的总数. params 为 名称,值,名称,值...
	 */
	@SuppressWarnings("rawtypes")
	public static List pagedList(Session sess, String hql, PageInfo page, Object... params) {
		return HibernateSessions.paginate(sess, bind(sess.createQuery(hql), params), page).list();
	}

	private static Query bind(Query q, Object... params) {
		// A trailing odd element has no value and is ignored; a Collection value is bound as a
		// parameter list, as used with in (:name).
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] instanceof java.util.Collection) {
				q.setParameterList((String) params[i], (java.util.Collection<?>) params[i + 1]);
			} else {
				q.setParameter((String) params[i], params[i + 1]);
			}
		}
		return q;
	}
}
