/*
 * On a ringing event, shows a bubble with the peer's number, location, carrier and contact name
 * from the channel's ChannelStatus, or a generic 新来电 bubble when no usable number is known.
 */
package org.belvenix.phone.ui.events;

import org.apache.commons.lang.StringUtils;
import org.belvenix.phone.ui.ChromeExplorer;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.RingingListener;

/**
 * 振铃的气泡显示处理
 */
public class RingingNumTipsShowLogic implements RingingListener{

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		// A missing channel or status shows no bubble at all.
		if(channel==null || channel.get通道状态()==null)
			return;
		
		ChannelStatus chst = channel.get通道状态();
		
		// "000000" is the initial value of ChannelStatus's peer number, so it counts as no number,
		// like a blank one.
		if(StringUtils.isNotBlank(chst.get对方电话号码()) && !chst.get对方电话号码().equals("000000")){
			// Empty details still print their labels, e.g. a blank carrier leaves a bare "运营商: "
			// line.
			ChromeExplorer.show(new StringBuilder("号码:").append(chst.get对方电话号码()).toString()
					,new StringBuilder("归属地: ").append(chst.get对方电话归属地()).append("\n运营商: ").append(chst.get对方电话运营商()).append("\n姓名: ").append(chst.get对方联系人()).toString()
					, true);
		}
		else{
			ChromeExplorer.show("新来电", "您有新来电", true);
		}
		
	}

}
