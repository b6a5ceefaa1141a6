/*
 * On hang-up, notifies the user bound to the channel with two messages to their main page. The
 * first is PHCTL_HAS_HANGUP, carrying the right-panel action mode, the channel id and the line
 * number. The second carries only the channel id for the page's post-call handling. The session is
 * closed in finally, including on the early return when no user is bound.
 */
package org.garrobex.event.logic;

import java.util.HashMap;
import java.util.Map;

import org.talletra.ChannelDevice;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.HangUpListener;
import org.pellevio.user.User;
import org.hibernate.Session;

import unnamed.ChannelUserLookup;
import unnamed.HibernateSessions;
import unnamed.Licensee;
import unnamed.MessageSender;

public class HangUpLogic implements HangUpListener {
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		Session sess = HibernateSessions.openSession();
		try {
			// With no user bound to the channel there is no page to tell.
			User currUser = ChannelUserLookup.findUserByChannel(sess, channel.get通道标识());
			if (currUser == null)
				return;
			// The map carries the same three keys that OffHookLogic sends with PHCTL_HAS_OFFHOOK.
			Map<String, Object> mapArgs = new HashMap<String, Object>();
			mapArgs.put("rpActMod", Licensee.current.getRightPanelActionMode());
			mapArgs.put("channelId", channel.get通道标识());
			mapArgs.put("channelPhnum", channel.get线路号码());
			MessagePackage msg = MessagePackage.getInstance(currUser.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, 
					currUser.getPid(), "PHCTL_HAS_HANGUP", mapArgs);
			MessageSender.send(msg);
			
			// 页面处理来去电后挂机
			MessagePackage msgPkgContact = MessagePackage.getInstance(currUser.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, 
					currUser.getPid(), "来去电后挂机", channel.get通道标识());
			// Sent after the hang-up notice, so the page receives the two messages in that order.
			MessageSender.send(msgPkgContact);
			
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
