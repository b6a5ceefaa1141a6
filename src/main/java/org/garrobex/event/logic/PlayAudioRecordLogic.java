/*
 * Reads a file name from a play-audio event's message data and checks that it is not blank.
 */
package org.garrobex.event.logic;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.PlayAudioByPhoneListener;

public class PlayAudioRecordLogic implements PlayAudioByPhoneListener {
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		String fName = null;
		if(msgPkg != null) {
			// ObjectUtils.toString turns null data into an empty string. The blank check then
			// treats a missing package and null data the same way.
			fName = ObjectUtils.toString(msgPkg.getMsgData());
		}
		
		if(StringUtils.isNotBlank(fName)) {
			
		}
	}
}
