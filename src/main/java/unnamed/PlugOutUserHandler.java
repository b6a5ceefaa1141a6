/*
 * Reloads the user in the caller's Hibernate session to read its devices, and collects each
 * device's channel id. It then sends a PHCTL_DEVICE_PLUGOUT package with that list to the user's
 * own pages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.hibernate.Session;
import org.pellevio.user.User;
import org.pellevio.user.UserDevice;

/**
 * 电话设备断开时告诉其用户的页面, 数据为该用户的通道标识
 */
public class PlugOutUserHandler {

	public static void process(Session sess, User user) {
		List<String> chIds = new ArrayList<String>();
		for (UserDevice ud : ((User) sess.get(User.class, user.getPid())).getDevices()) {
			chIds.add(ud.get通道标识());
		}
		MessageSender.send(MessagePackage.getInstance(user.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN,
				user.getPid(), "PHCTL_DEVICE_PLUGOUT", chIds));
	}
}
