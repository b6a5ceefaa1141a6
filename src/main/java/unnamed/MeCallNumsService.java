/*
 * Saves, deletes and lists MeCallNums records. saveCallNums uses the caller's session and
 * transaction. The delete and list methods open and close their own sessions.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import org.app.me.MeCallNums;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class MeCallNumsService {
	public static void saveCallNums(Session sess, MeCallNums nums) {
		if (nums != null) {
			// No transaction is started here, so the change is written only when the caller
			// commits.
			sess.saveOrUpdate(nums);
		}
	}
	
	public static void deleteCallNums(long pid) {
		// A pid of zero or below returns without opening a session.
		if (pid > 0) {
			Session sess = HibernateSessions.openSession();
			try {
				Transaction trans = sess.beginTransaction();
				MeCallNums me = (MeCallNums)(new GenericDao(MeCallNums.class)).get(sess, pid);
				if (me != null) {
					sess.delete(me);
					// The commit happens only when a record was found and deleted.
					trans.commit();
				}
			} finally {
				sess.close();
			}
		}
	}
	
	public static List<MeCallNums> listCallNums() {
		List<MeCallNums> nums = new LinkedList<MeCallNums>();
		Session sess = HibernateSessions.openSession();
		try {
			// Records are sorted by 名称 in ascending order.
			String hql = "from MeCallNums order by 名称 asc";
			Query q = sess.createQuery(hql);
			nums = q.list();
		} finally {
			sess.close();
		}
		return nums;
	}
}
