/*
 * Sends each outgoing-call talking-pattern event to a CallOutPatternHandler kept for each channel
 * id in a static map. A channel's first event creates and stores the handler, so later events for
 * that channel reuse it and any state it holds.
 */
package org.garrobex.event.logic;

import java.util.HashMap;
import java.util.Map;

import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.CallOutTalkingPatternListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.CallOutPatternHandler;

/*
 * 每个通道使用各自的去电通话中检测处理对象
 */
public class CallOutTalkingPatternLogic implements CallOutTalkingPatternListener {
	private static final Logger logger = LoggerFactory.getLogger(CallOutTalkingPatternLogic.class);
	
	/**
	 * A plain HashMap shared by all instances. Entries are added per channel id and never removed.
	 */
	private static Map<String, CallOutPatternHandler> mapping = new HashMap<String, CallOutPatternHandler>();
	
	public CallOutTalkingPatternLogic() { 
	}
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		
		// A handler is built on every event but kept only when the channel has none yet.
		CallOutPatternHandler core = new CallOutPatternHandler();
		
		if(mapping.containsKey(channel.get通道标识())) {
			core = mapping.get(channel.get通道标识());
		} else {
			mapping.put(channel.get通道标识(), core);
		}
		
		core.handle(time, listenerType, channel, msgPkg);
	}
}
