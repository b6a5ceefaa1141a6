/*
 * On a DTMF key event, finds the user bound to the channel and sends a "DtmfPress" message to that
 * user's main page. The message carries the channel's remote phone number.
 */
package org.garrobex.event.logic;

import org.talletra.ChannelDevice;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.DTMFKeyListener;
import org.pellevio.user.User;
import org.hibernate.Session;

import unnamed.ChannelUserLookup;
import unnamed.HibernateSessions;
import unnamed.MessageSender;

public class DtmfPressLogic implements DTMFKeyListener {
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		
		Session sess = HibernateSessions.openSession();
		
		try {
			User currUser = ChannelUserLookup.findUserByChannel(sess, channel.get通道标识());
			
			// Only users whose mask setting is normal display get the message, because the payload
			// is the raw remote number with no masking applied.
			if(currUser != null
					&& currUser.get号码掩码() == EPhoneMaskType.正常显示) {
				MessagePackage msg = MessagePackage.getInstance(currUser.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, 
						currUser.getPid(), "DtmfPress",
						channel.get通道状态().get对方电话号码()
						);
				
				MessageSender.send(msg);
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
