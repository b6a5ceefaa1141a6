/*
 * On off-hook, clears the shared unanswered-call record held by ContactPopScreenServerLogic. It
 * then sends PHCTL_HAS_OFFHOOK to the user bound to the channel, with the right-panel action mode,
 * channel id and line number.
 */
package org.garrobex.event.logic;

import java.util.HashMap;
import java.util.Map;

import org.talletra.ChannelDevice;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.OffHookListener;
import org.renvotor.logic.ContactPopScreenServerLogic;
import org.pellevio.user.User;
import org.hibernate.Session;

import unnamed.ChannelUserLookup;
import unnamed.HibernateSessions;
import unnamed.Licensee;
import unnamed.MessageSender;

public class OffHookLogic implements OffHookListener {
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		// Cleared before the session and user lookup, so it happens even when no user is bound. An
		// answered call then leaves no pending record, and PreRecordUnanswerLogic creates a fresh
		// one on the next ring.
		ContactPopScreenServerLogic.setUnanswer(null);
		
		Session sess = HibernateSessions.openSession();
		try {
			// With no user bound to the channel there is no page to tell.
			User currUser = ChannelUserLookup.findUserByChannel(sess, channel.get通道标识());
			if (currUser == null)
				return;
			// Same keys as the PHCTL_HAS_HANGUP payload in HangUpLogic.
			Map<String, Object> mapArgs = new HashMap<String, Object>();
			mapArgs.put("rpActMod", Licensee.current.getRightPanelActionMode());
			mapArgs.put("channelId", channel.get通道标识());
			mapArgs.put("channelPhnum", channel.get线路号码());
			MessagePackage msg = MessagePackage.getInstance(currUser.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, 
					currUser.getPid(), "PHCTL_HAS_OFFHOOK", mapArgs);
			MessageSender.send(msg);
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
