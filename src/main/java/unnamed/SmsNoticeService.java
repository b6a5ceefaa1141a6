/*
 * Looks up one user's post-call SMS notice setting in its own Hibernate session, which is closed
 * in finally.
 */
package unnamed;

import java.util.List;

import org.app.sms.SmsNotice;
import org.hibernate.Session;
import org.pellevio.user.User;

/**
 * 用户的通话后短信提醒设置
 */
public class SmsNoticeService {

	/**
	 * 取用户创建的短信提醒设置: 启用的优先, 其次取最新的; 没有时为null
	 */
	@SuppressWarnings("unchecked")
	public static SmsNotice getSmsNotice(User user) {
		if (user == null || user.getPid() == null) {
			return null;
		}
		Session sess = HibernateSessions.openSession();
		try {
			// Sorting enabled first, then by descending pid, and taking one row picks an enabled
			// setting if there is one, else the newest.
			List<SmsNotice> l = sess.createQuery("from SmsNotice where 创建人 = :pid order by enabled desc, pid desc")
					.setParameter("pid", user.getPid()).setMaxResults(1).list();
			return l.isEmpty() ? null : l.get(0);
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
