/*
 * On a device exception or unplug event, shows a warning bubble naming the channel as [通道号|通道标识].
 */
package org.belvenix.phone.ui.events;

import org.belvenix.phone.ui.ChromeExplorer;
import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.DeviceExceptionListener;
import org.renvotor.listener.DevicePlugOutListener;

/**
 * 设备断开
 */
public class DevicePlugOutLogic implements DeviceExceptionListener, DevicePlugOutListener{

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		// Example: 通道号 3 with 通道标识 " A1 " gives 电话设备[3|A1]已经断开!, since the getter trims; a blank
		// identifier gives 电话设备[3|]已经断开!.
		ChromeExplorer.show("警告!", new StringBuilder("电话设备[").append(channel.get通道号()).append("|").append(channel.get通道标识()).append("]已经断开!").toString(), true);		
	}

}
