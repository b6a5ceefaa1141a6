/*
 * User-event listener whose action does nothing; receiving any event through it has no effect, and
 * its constructor does no setup.
 */
package org.renvotor.logic;

import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.IUserEventListener;

public class JsProgressNotice implements IUserEventListener {
	public JsProgressNotice() {

	}
	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType, ChannelDevice channel,MessagePackage msgPkg) {
	}
}
