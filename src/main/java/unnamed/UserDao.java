/*
 * Static Hibernate lookups for users: names, rights, phone mask, whose customers a user may see,
 * the system user and the last logged-in user. Methods that take a Session use the caller's
 * session, while getUserName and getSystemUser open and close their own. getAccessibleUserIds
 * builds on getUserRight, and getPhoneMaskType falls back to it.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.app.common.enums.EUserRightType;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.ESourceType;
import org.hibernate.Session;
import org.pellevio.user.MemLoginUser;
import org.pellevio.user.User;
import org.pellevio.user.UserRight;
import org.pellevio.user.UserRightLogic;

/**
 * 用户的查询.
 */
public class UserDao {

	private static final GenericDao<User> userDao = new GenericDao<User>(User.class);

	@SuppressWarnings("unchecked")
	public static List<User> findAll(Session sess) {
		return sess.createQuery("from " + User.class.getName() + " order by pid").list();
	}

	/**
	 * 用户名, 用户不存在或pid为空时为"".
	 */
	public static String getUserName(Long userPid) {
		if (userPid == null) {
			return "";
		}
		Session sess = HibernateSessions.openSession();
		try {
			User u = userDao.get(sess, userPid.longValue());
			return u != null && u.getUserName() != null ? u.getUserName() : "";
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 用户的权限: 有权限记录时取第一条, 没有时管理员为管理员权限, 其他为默认权限.
	 */
	public static UserRight getUserRight(Session sess, User user) {
		// The user is reloaded by pid so that its stored rights are used, and only the first right
		// in the collection's iteration order is returned.
		User u = user != null && user.getPid() != null ? userDao.get(sess, user.getPid().longValue()) : null;
		if (u != null && u.getRight() != null && u.getRight().size() > 0) {
			return u.getRight().iterator().next();
		}
		// Admin status is read from the passed object, not from the reloaded one.
		if (user != null && user.isAdmin()) {
			return UserRightLogic.createAdminRight();
		}
		return new UserRight();
	}

	/**
	 * 用户的号码掩码方式, 同User.get号码掩码.
	 */
	public static EPhoneMaskType getPhoneMaskType(Session sess, User user) {
		User u = user != null && user.getPid() != null ? userDao.get(sess, user.getPid().longValue()) : null;
		if (u == null) {
			// When no stored user is found, admins see numbers normally, and others get the mask
			// of a fresh UserRight, since getUserRight with null returns new UserRight().
			return user != null && user.isAdmin() ? EPhoneMaskType.正常显示 : getUserRight(sess, null).get号码掩码();
		}
		return u.get号码掩码();
	}

	/**
	 * 用户可以看到其客户的用户pid: 管理员或客户信息为看所有时为null(全部), 否则只有自己.
	 */
	public static Collection<Long> getAccessibleUserIds(Session sess, User user) {
		// null means no owner filter, as TalkMemoService.deleteMemo passes it to
		// ContactSaver.findContact; a null user also gets null here.
		if (user == null || user.isAdmin() || getUserRight(sess, user).get客户信息() == EUserRightType.看所有) {
			return null;
		}
		return Collections.singletonList(user.getPid());
	}

	/**
	 * 系统用户(来源为sys).
	 */
	public static User getSystemUser() {
		Session sess = HibernateSessions.openSession();
		try {
			List<User> lst = userDao.findByProperty(sess, "source", ESourceType.sys);
			// When several users have source sys, the first one returned by findByProperty is
			// used.
			return lst.isEmpty() ? null : lst.get(0);
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 本机当前的用户: 最后登录的用户.
	 */
	public static User getCurrentUser(Session sess) {
		// Only the newest login record is fetched, and its user id is then loaded through the DAO.
		List<?> lst = sess.createQuery("from " + MemLoginUser.class.getName() + " order by time desc")
				.setMaxResults(1).list();
		if (lst.isEmpty()) {
			return null;
		}
		return userDao.get(sess, ((MemLoginUser) lst.get(0)).getUserId());
	}
}
