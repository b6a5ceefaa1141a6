/*
 * On an unanswered-call event, shows a 未接来电 bubble whose body PhoneTextBuilder builds from the
 * channel and peer number; the last argument here is false, while every other shown
 * ChromeExplorer.show call passes true.
 */
package org.belvenix.phone.ui.events;

import org.belvenix.phone.ui.ChromeExplorer;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.UnAnswerListener;

import unnamed.PhoneTextBuilder;

/**
 * 未接
 */
public class UnAnswerLogic implements UnAnswerListener{

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		ChannelStatus status = channel.get通道状态();
		String sNum = status.get对方电话号码();
		ChromeExplorer.show("未接来电", PhoneTextBuilder.build(channel, sNum), false);
	}
	
	

}
