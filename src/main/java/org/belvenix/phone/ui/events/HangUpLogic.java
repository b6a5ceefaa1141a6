/*
 * On a hang-up event, shows a 提示 bubble made of the channel's trimmed line number followed by 已挂机.
 */
package org.belvenix.phone.ui.events;

import org.belvenix.phone.ui.ChromeExplorer;
import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.HangUpListener;

/**
 * 挂机
 */
public class HangUpLogic implements HangUpListener{

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		// Example: a line number of " 8001 " gives 8001已挂机; a null or blank one leaves just 已挂机.
		ChromeExplorer.show("提示", new StringBuilder(channel.get线路号码()).append("已挂机").toString(), true);
	}

}
