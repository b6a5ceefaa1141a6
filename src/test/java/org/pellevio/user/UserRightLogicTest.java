/*
 * Tests saving a user with its rights and devices, listing right views, and saving a changed
 * right. It uses three separate sessions on an in-memory H2 database, so each step reads what the
 * previous step committed.
 */
package org.pellevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.app.common.enums.EUserRightType;
import org.brisarex.enums.EPhoneMaskType;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.junit.Test;

import unnamed.HibernateSessions;
import unnamed.SystemConfig;

public class UserRightLogicTest {

	@Test
	public void storesUserWithRightAndDeviceAndSavesRights() {
		SystemConfig.config.put("db.url", "jdbc:h2:mem:userright;DB_CLOSE_DELAY=-1");
		Session sess = HibernateSessions.openSession();
		Long pid;
		try {
			Transaction trans = sess.beginTransaction();
			User u = new User();
			u.setUserName("zhang");
			UserRight r = new UserRight();
			r.set号码掩码(EPhoneMaskType.正常显示);
			// The right and the device are saved only through the user, so the assertions below
			// depend on saving the user also storing both collections.
			u.getRight().add(r);
			UserDevice d = new UserDevice();
			d.set通道标识("1");
			d.setUser(u);
			u.getDevices().add(d);
			sess.save(u);
			trans.commit();
			pid = u.getPid();
		} finally {
			HibernateSessions.closeSession(sess);
		}

		sess = HibernateSessions.openSession();
		try {
			User u = (User) sess.get(User.class, pid);
			assertEquals("zhang", u.getUserName());
			assertEquals("1", u.getDevices().iterator().next().get通道标识());
			// The user's 号码掩码 is expected to match the value set on its stored right.
			assertEquals(EPhoneMaskType.正常显示, u.get号码掩码());

			List<UserRightView> views = UserRightLogic.listUserRightViews(sess);
			UserRightView v = null;
			// Picks this user's view; if none matches, v stays null and the next assertion fails
			// with a NullPointerException.
			for (UserRightView x : views) {
				if (pid.equals(x.getUserPid())) {
					v = x;
				}
			}
			assertEquals("zhang", v.getUserName());
			// The view's pid is the right's pid, not the user's pid.
			assertEquals(u.getRight().iterator().next().getPid(), v.getPid());
			v.set通话记录(EUserRightType.看所有);
			assertTrue(UserRightLogic.saveUserRight(sess, v));
		} finally {
			HibernateSessions.closeSession(sess);
		}

		sess = HibernateSessions.openSession();
		try {
			User u = (User) sess.get(User.class, pid);
			// The user must still have exactly one right after the save, so saving the view
			// updates the existing right instead of adding a new one.
			assertEquals(1, u.getRight().size());
			assertEquals(EUserRightType.看所有, u.getRight().iterator().next().get通话记录());
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
