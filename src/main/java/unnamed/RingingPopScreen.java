/*
 * Sends a RingingNumPopScreenLogic package to the owning user's pages. It carries the channel id,
 * line number, the caller number already masked, the ring count and the contact's call-in shell
 * mode.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.app.persInfo.PersInfo;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.pellevio.user.User;
import org.talletra.ChannelDevice;

/**
 * 通知通道所属用户的页面弹出振铃窗口
 */
public class RingingPopScreen {

	public static void show(User user, ChannelDevice channel, String phNumMask, PersInfo persInfo) {
		// A null persInfo only leaves shellMode null, but channel and its status are used
		// directly.
		if (user == null) {
			return;
		}
		Map<String, Object> mapArgs = new HashMap<String, Object>();
		mapArgs.put("channelId", channel.get通道标识());
		mapArgs.put("channelPhnum", channel.get线路号码());
		mapArgs.put("phNum", phNumMask);
		mapArgs.put("ringCnt", channel.get通道状态().get振铃次数());
		mapArgs.put("shellMode", persInfo == null ? null : persInfo.getCallInShellMode());
		MessageSender.send(MessagePackage.getInstance(user.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN,
				user.getPid(), "RingingNumPopScreenLogic", mapArgs));
	}
}
