/*
 * On ringing and ringing-number events, fills the unanswered-call record shared through
 * ContactPopScreenServerLogic, creating it when absent. It records the ring time and ring count.
 * When the remote number parses, it also records the formatted number, area name and carrier name.
 * OffHookLogic clears this record when the line is picked up.
 */
package org.garrobex.event.logic;

import org.apache.commons.lang.StringUtils;
import org.app.unanswer.pojo.Unanswer;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.msg.MessagePackage;
import org.brisarex.phone.CCPhoneNumber;
import org.renvotor.IEventListener;
import org.renvotor.listener.RingingListener;
import org.renvotor.listener.RingingNumberListener;
import org.renvotor.logic.ContactPopScreenServerLogic;

import unnamed.Licensee;

public class PreRecordUnanswerLogic implements RingingListener, RingingNumberListener {
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		ChannelStatus status = channel.get通道状态();
		
		Unanswer un = ContactPopScreenServerLogic.getUnanswer();
		
		// The record is made only once per ring sequence. Later events in that sequence update the
		// same object.
		if(un == null) {
			un = new Unanswer();
			ContactPopScreenServerLogic.setUnanswer(un);// 生成未接来电记录
		}
		
		// Reset on every event, so a number from an earlier event does not remain when the current
		// number is blank or cannot be parsed.
		un.setPhoneNum("000000");// 作为未接来电的电话号码的标识
		un.setTime(status.get来电时间());
		un.setRingCnt(status.get振铃次数());
		
		String sNum = status.get对方电话号码();
		if(StringUtils.isNotBlank(sNum)) {
			// A number that fails to parse leaves the placeholder in place along with any area and
			// carrier set earlier.
			CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(sNum);
			if(ccph != null) {
				un.setPhoneNum(Licensee.phoneNumberUtil.format(ccph));
				un.setAreaName(ccph.get归属地());
				un.setYysName(ccph.get运营商());
			}
		}
	}
}
