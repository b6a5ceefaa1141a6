/*
 * On a user event, fetches a client from KuaipanClientFactory into the api field and logs its auth
 * info at debug level when the client's session is valid. I/O, server and expired-authorization
 * exceptions are printed and swallowed. No other work is done with the client here.
 */
package org.garrobex.event.logic;

import com.kuaipan.client.exception.KuaipanAuthExpiredException;
import com.kuaipan.client.exception.KuaipanIOException;
import com.kuaipan.client.exception.KuaipanServerException;

import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.IUserEventListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.KuaipanClient;
import unnamed.KuaipanClientFactory;

public class CloudNoteSyncLogic implements IUserEventListener {
	private static final Logger logger = LoggerFactory.getLogger(CloudNoteSyncLogic.class);
	
	/**
	 * Replaced on every action. It holds whatever client the last call obtained, even if that
	 * session was invalid.
	 */
	private KuaipanClient api = null;
	
	public CloudNoteSyncLogic() { }
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		try {
			this.api = KuaipanClientFactory.getClient();
			
			if(api.getSession().isValid()) {
				// 已经授权
				logger.debug(new StringBuilder().append("授权信息:").append(api.getAuthInfo()).toString());
			}
			
		} catch (KuaipanIOException | KuaipanServerException | KuaipanAuthExpiredException e) {
			e.printStackTrace();
		}
	}
}
