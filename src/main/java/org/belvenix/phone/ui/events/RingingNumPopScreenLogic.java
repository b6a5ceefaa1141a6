/*
 * On a ringing-number or ring-once event, opens the ringing screen through
 * ChromeExplorer.showRinging, but only while GlobalSettings.popScreenEnabled is true; the event's
 * time, channel and message are not read.
 */
package org.belvenix.phone.ui.events;

import org.belvenix.phone.ui.ChromeExplorer;
import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.RingingNumberOrRingOnceListener;

import unnamed.GlobalSettings;

/**
 * 屏幕弹屏
 */
public class RingingNumPopScreenLogic implements RingingNumberOrRingOnceListener{

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		if(GlobalSettings.popScreenEnabled){
			ChromeExplorer.showRinging();
		}
	}

}
