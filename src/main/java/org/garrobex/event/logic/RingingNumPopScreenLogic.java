/*
 * On a ringing number or a single ring, builds the caller number to display and shows the ringing
 * pop screen. The number is parsed, formatted and masked with the bound user's mask setting. The
 * "000000" placeholder is used when the number is blank, is itself the placeholder, or cannot be
 * parsed.
 */
package org.garrobex.event.logic;

import org.apache.commons.lang.StringUtils;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.msg.MessagePackage;
import org.brisarex.phone.CCPhoneNumber;
import org.renvotor.IEventListener;
import org.renvotor.listener.RingingNumberOrRingOnceListener;
import org.pellevio.user.User;
import org.hibernate.Session;

import unnamed.ChannelUserLookup;
import unnamed.HibernateSessions;
import unnamed.Licensee;
import unnamed.PhoneMaskUtils;
import unnamed.RingingPopScreen;

public class RingingNumPopScreenLogic implements RingingNumberOrRingOnceListener {
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		
		ChannelStatus status = channel.get通道状态();
		
		Session sess = HibernateSessions.openSession();
		try {
			User currUser = ChannelUserLookup.findUserByChannel(sess, channel.get通道标识());
			
			String phNumMask = "000000";// 默认号码作为未接来电标识
			// The placeholder set by PreRecordUnanswerLogic is skipped, so it is never parsed as a
			// real number.
			if(StringUtils.isNotBlank(status.get对方电话号码()) && !status.get对方电话号码().equals("000000")) {
				CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(status.get对方电话号码());
				if(ccph != null) {
					// With no bound user the mask type passed is null, so PhoneMaskUtils decides
					// how to treat a channel with no owner.
					phNumMask = PhoneMaskUtils.mask(
							Licensee.phoneNumberUtil.format(ccph), 
							currUser == null ? null : currUser.get号码掩码());
				}
			}
			// Called even when no user is bound, with a null user.
			RingingPopScreen.show(currUser, channel, phNumMask, Licensee.current);
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
