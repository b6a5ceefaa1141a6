/*
 * Resolves the user of each request from one of two sources. When userName and password are both
 * present, the credentials are checked and the HTTP session is bound to that user in a
 * MemLoginUser row. Otherwise the current session id is looked up in those rows. Each lookup opens
 * its own Hibernate session and closes it before returning.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.brisarex.LogicException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.pellevio.user.MemLoginUser;
import org.pellevio.user.User;

/**
 * 登录与取当前用户: 带 userName 和 password 参数的请求把它的HTTP会话登录,
 * 登录的会话与用户由 MemLoginUser 记录
 */
public class AuthUtils {

	private static final GenericDao<User> userDao = new GenericDao<User>(User.class);
	private static final GenericDao<MemLoginUser> loginDao = new GenericDao<MemLoginUser>(MemLoginUser.class);

	/**
	 * 取当前登录的用户, 没有登录时抛出LogicException
	 */
	public static User authenticate(HttpServletRequest request, HttpServletResponse response) throws LogicException {
		User u = findUser(request);
		if (u == null) {
			throw new LogicException("尚未登录或登录已超时,请重新登录.");
		}
		return u;
	}

	/**
	 * 取当前登录的用户, 没有登录时返回null
	 */
	public static User getCurrentUser(HttpServletRequest request) {
		try {
			return findUser(request);
		} catch (LogicException e) {
			return null;
		}
	}

	private static User findUser(HttpServletRequest request) throws LogicException {
		String userName = request.getParameter("userName");
		String password = request.getParameter("password");
		Session sess = HibernateSessions.openSession();
		try {
			// Credentials take precedence over an existing session, so a request that carries them
			// logs in again. An empty password is still checked; only a null one is skipped.
			if (StringUtils.isNotBlank(userName) && password != null) {
				return login(sess, request, userName.trim(), password);
			}
			HttpSession hs = request.getSession(false);
			if (hs == null) {
				return null;
			}
			List<MemLoginUser> lst = loginDao.findByProperty(sess, "httpSessionId", hs.getId());
			return lst.isEmpty() ? null : userDao.get(sess, lst.get(0).getUserId());
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 核对用户名和密码, 把请求的HTTP会话记为该用户登录
	 */
	private static User login(Session sess, HttpServletRequest request, String userName, String password)
			throws LogicException {
		List<User> users = userDao.findByProperty(sess, "userName", userName);
		User u = users.isEmpty() ? null : users.get(0);
		// Unknown name, disabled user, blank stored hash and wrong password all give the same
		// message. The comparison ignores case, so a stored upper-case hex hash also matches.
		if (u == null || !u.isEnabled() || StringUtils.isBlank(u.getPwdMD5())
				|| !u.getPwdMD5().equalsIgnoreCase(md5Hex(password))) {
			throw new LogicException("用户名或密码不正确.");
		}

		Transaction trans = sess.beginTransaction();
		List<MemLoginUser> lst = loginDao.findByProperty(sess, "userId", u.getPid());
		// One row per user is reused, so a new login moves the user to the new HTTP session and
		// the old session no longer resolves to them.
		MemLoginUser mlu = lst.isEmpty() ? new MemLoginUser() : lst.get(0);
		mlu.setUserId(u.getPid());
		mlu.setHttpSessionId(request.getSession(true).getId());
		mlu.setIp(request.getRemoteAddr());
		mlu.setPort(request.getRemotePort());
		mlu.setTime(TimeUtils.now());
		sess.saveOrUpdate(mlu);
		trans.commit();
		// 本机绑定的用户在本机登录时, 本机电话盒子的通道归他
		ChannelUserLookup.bindOnLogin(request, u);
		return u;
	}

	/**
	 * 字符串的MD5(十六进制小写)
	 */
	public static String md5Hex(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				// b & 0xff maps the signed byte to 0–255 and %02x pads it, so byte -1 gives ff and
				// the result is always 32 lowercase hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
