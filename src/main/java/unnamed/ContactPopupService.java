/*
 * Builds a JsExpressCallPopInfo from the channel's current status and the matched contact, and
 * sends it from the server to the main page of the given user. Nothing is sent for a null user,
 * and a null contact leaves the name empty.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.app.contactsmanager.Contacts;
import org.app.contactsmanager.JsExpressCallPopInfo;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.LuYinZhuangTai;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.hibernate.Session;
import org.pellevio.user.User;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;

/**
 * 来去电的快捷弹窗: 号码(按用户的掩码方式), 归属地, 运营商, 联系人姓名, 方向与时间, 发给通道所属用户的页面
 */
public class ContactPopupService {

	public static void showContactPopup(User user, Session sess, Contacts contact, ChannelDevice channel, String phNum) {
		if (user == null) {
			return;
		}
		ChannelStatus status = channel.get通道状态();
		JsExpressCallPopInfo info = new JsExpressCallPopInfo();
		info.setDevId(channel.get通道标识());
		info.setRecordStatus(status.get录音状态() != LuYinZhuangTai.已停止);
		// The number is masked with the user's configured mask type before it leaves the server.
		info.setCallinNumber(PhoneMaskUtils.mask(phNum, UserDao.getPhoneMaskType(sess, user)));
		info.setCallinArea(status.get对方电话归属地());
		info.setCallinCarrier(status.get对方电话运营商());
		info.setCallinName(contact == null ? null : contact.get姓名());
		// callInOrOut is the text "true" for every direction other than 去电.
		info.setCallInOrOut(String.valueOf(status.get来电去电() != LaiDianQuDian.去电));
		// The time is the server clock when the popup is built, not the call's start time.
		info.setCallTime(new SimpleDateFormat("HH:mm:ss").format(new Date()));
		MessageSender.send(MessagePackage.getInstance(user.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN,
				user.getPid(), "JsExpressCallPopInfo", info));
	}
}
