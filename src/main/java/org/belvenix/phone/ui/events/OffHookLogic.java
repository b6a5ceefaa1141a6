/*
 * On an off-hook event, shows a 提示 bubble made of the channel's trimmed line number followed by
 * 已摘机.
 */
package org.belvenix.phone.ui.events;

import org.belvenix.phone.ui.ChromeExplorer;
import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.OffHookListener;

/**
 * 摘机
 */
public class OffHookLogic implements OffHookListener{

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		// Example: " 8001 " gives 8001已摘机; a null or blank line number leaves just 已摘机.
		ChromeExplorer.show("提示", new StringBuilder(channel.get线路号码()).append("已摘机").toString(), true);
	}
	
	

}
