/*
 * Reads calendar entries by assPid and saves them through a Hibernate session. Saving begins and
 * commits its own transaction on the given session.
 */
package unnamed;

import java.util.List;

import org.app.calendar.Calendar;
import org.pellevio.user.User;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 日程
 */
public class CalendarService {

	public static List<Calendar> findByAssPid(Session sess, Long assPid) {
		return new GenericDao<Calendar>(Calendar.class).findByProperty(sess, "assPid", assPid);
	}

	/**
	 * 保存日程, 在自己的事务中提交
	 */
	public static void saveCalendar(Session sess, Calendar c, User currUser) {
		Transaction trans = sess.beginTransaction();
		try {
			// Creator, creation time and publisher are stamped only for a new entry (no pid yet),
			// so updates keep the original values.
			if (c.getPid() == null) {
				c.setCreater(currUser.getPid());
				c.setCreateTime(TimeUtils.now());
				c.setFabuRen(currUser.getUserName());
			}
			sess.saveOrUpdate(c);
			trans.commit();
		} catch (RuntimeException e) {
			// Only runtime exceptions can leave the block; the transaction is rolled back and the
			// same exception is rethrown.
			trans.rollback();
			throw e;
		}
	}
}
