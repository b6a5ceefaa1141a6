/*
 * Treats a device exception and a device unplug the same way. It finds the user bound to the
 * channel, releases the channel, then runs the plug-out handling for that user when one is found.
 */
package org.garrobex.event.logic;

import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.DeviceExceptionListener;
import org.renvotor.listener.DevicePlugOutListener;
import org.pellevio.user.User;
import org.hibernate.Session;

import unnamed.ChannelUserLookup;
import unnamed.DeviceReleaser;
import unnamed.HibernateSessions;
import unnamed.PlugOutUserHandler;

public class DevicePlugOutLogic implements DeviceExceptionListener, DevicePlugOutListener {
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		// The outer catch also covers failures to open or close the session. Any exception is
		// printed and does not reach the caller.
		try {
			Session sess = HibernateSessions.openSession();
			
			try {
				// 查找通道所在的用户
				User user = ChannelUserLookup.findUserByChannel(sess, channel.get通道标识());
				
				// Released whether or not a user was found.
				DeviceReleaser.release(channel);
				
				if(user != null) {
					PlugOutUserHandler.process(sess, user);
				}
			} finally {
				HibernateSessions.closeSession(sess);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
