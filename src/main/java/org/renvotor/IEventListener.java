/*
 * Single callback every listener type inherits: action gets the event time, dispatch type, channel
 * device and message package.
 */
package org.renvotor;

import java.util.EventListener;

import org.talletra.ChannelDevice;
import org.brisarex.IProGuardIngore;
import org.brisarex.msg.MessagePackage;

public interface IEventListener extends EventListener, IProGuardIngore {

	/**
	 * 事件指令执行
	 */
	<T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg);
}
