/*
 * While a call is talking, shows a bubble with the peer's number, location, carrier and contact
 * name from ChannelStatus. Unlike the ringing handler it has no fallback, so nothing is shown when
 * the number is blank or the default "000000".
 */
package org.belvenix.phone.ui.events;

import org.apache.commons.lang.StringUtils;
import org.belvenix.phone.ui.ChromeExplorer;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.TalkingListener;

/**
 * 通话气泡提示
 */
public class TalkingTipsShowLogic implements TalkingListener{

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		if(channel==null || channel.get通道状态()==null)
			return;
		
		ChannelStatus chst = channel.get通道状态();
		
		if(StringUtils.isNotBlank(chst.get对方电话号码()) && !chst.get对方电话号码().equals("000000")){
			// Details are appended as they are, so an empty 归属地 still prints its label.
			ChromeExplorer.show(new StringBuilder("号码:").append(chst.get对方电话号码()).toString(),
					new StringBuilder("归属地: ").append(chst.get对方电话归属地()).append("\n运营商: ").append(chst.get对方电话运营商()).append("\n姓名: ").append(chst.get对方联系人()).toString()
					, true);
		}
		
	}

}
