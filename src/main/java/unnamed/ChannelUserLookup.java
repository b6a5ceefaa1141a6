/*
 * Links telephony channels to users through UserDevice rows keyed by channel id; lookups take the
 * row with the highest pid for a channel. At login, a user whose bind type is 本机绑定 and whose
 * request comes from this machine receives every channel DeviceManager lists. Existing rows for
 * each channel are repointed to the user and missing rows are created. After the commit, each
 * channel is configured again from the database.
 */
package unnamed;

import java.net.InetAddress;
import java.net.NetworkInterface;

import javax.servlet.http.HttpServletRequest;

import org.app.common.enums.EDeviceBindType;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.pellevio.user.User;
import org.pellevio.user.UserDevice;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talletra.ChannelDevice;

/**
 * 通道与用户: 通道属于UserDevice的通道标识(chId)为它的用户; 本机绑定的用户在本机登录时, 本机电话盒子的通道绑定给他.
 */
public class ChannelUserLookup {
	private static final Logger logger = LoggerFactory.getLogger(ChannelUserLookup.class);

	/**
	 * 找通道标识对应的用户设备(最新的一个), 没有时为空
	 */
	public static UserDevice findDevice(Session sess, String chId) {
		return (UserDevice) sess.createQuery("from UserDevice where 通道标识 = :chId order by pid desc")
				.setParameter("chId", chId).setMaxResults(1).uniqueResult();
	}

	/**
	 * 找通道所属的用户, 没有时为空
	 */
	public static User findUserByChannel(Session sess, String chId) {
		UserDevice ud = findDevice(sess, chId);
		return ud == null ? null : ud.getUser();
	}

	/**
	 * 登录时: 用户为本机绑定且请求来自本机时, 把本机打开的通道绑定给该用户
	 */
	public static void bindOnLogin(HttpServletRequest request, User user) {
		try {
			InetAddress addr = InetAddress.getByName(request.getRemoteAddr());
			if (user.getDevBindType() != EDeviceBindType.本机绑定
					|| !addr.isLoopbackAddress() && NetworkInterface.getByInetAddress(addr) == null) {
				return;
			}
		} catch (Exception e) {
			logger.error("", e);
			return;
		}
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			// The user is reloaded in this session, so the update and the new rows reference an
			// entity this session manages.
			User u = (User) sess.get(User.class, user.getPid());
			for (ChannelDevice cd : DeviceManager.getChannels()) {
				// The bulk HQL update repoints every row for the channel; when it touches none, a
				// new row is saved.
				int n = sess.createQuery("update UserDevice set user = :user where 通道标识 = :chId")
						.setParameter("user", u).setParameter("chId", cd.get通道标识())
						.executeUpdate();
				if (n == 0) {
					UserDevice ud = new UserDevice();
					ud.set通道标识(cd.get通道标识());
					ud.set线路号码(cd.get线路号码());
					ud.setUser(u);
					sess.save(ud);
				}
				logger.info("通道{}绑定到用户{}", cd.get通道标识(), user.getUserName());
			}
			trans.commit();
			for (ChannelDevice cd : DeviceManager.getChannels()) {
				// Configuration runs after the commit, so it reads the new bindings.
				DeviceManager.configure(sess, cd);
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
