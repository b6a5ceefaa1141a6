package unnamed;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Hibernate会话工具,同HibernateSessions.
 */
public class HibernateHelper {

	public static Session openSession() {
		return HibernateSessions.openSession();
	}

	public static void closeSession(Session sess) {
		HibernateSessions.closeSession(sess);
	}

	public static Query createQuery(Session sess, String hql) {
		return HibernateSessions.createQuery(sess, hql);
	}

	public static Query applyPage(Session sess, Query q, PageInfo page) {
		return HibernateSessions.paginate(sess, q, page);
	}
}
