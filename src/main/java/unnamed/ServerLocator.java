/*
 * Listens for server broadcasts through ServerDiscovery and returns the first one whose app
 * matches and, when a port is given, whose port matches. The callback puts the match in a
 * one-element array so the anonymous class can hand it back to the method, then stops the
 * listener.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通过服务器在局域网内的广播找到服务器.
 */
public class ServerLocator {

	private static final Logger log = LoggerFactory.getLogger(ServerLocator.class);

	/**
	 * <pre>
	 * 侦听服务器广播, 直到收到应用名为app(port大于0时端口也相同)的服务器或超时.
	 * 
	 * @param ip
	 * 原来的服务器地址
	 * 
	 * @return
	 * 找到的服务器, 超时为null
	 * </pre>
	 */
	public static ServerDescriptor locate(String ip, final int port, final String app) {
		final ServerDescriptor[] found = new ServerDescriptor[1];
		try {
			ServerDiscovery.listen(new Callback2<Boolean>() {
				@Override
				public Boolean call(Object... args) {
					ServerDescriptor desc = parse((DatagramPacket) args[0]);
					// A port of 0 or less accepts any port; returning false keeps listening after
					// packets that fail to parse or do not match.
					if (desc != null && StringUtils.equals(app, desc.getApp()) && (port <= 0 || port == desc.getPort())) {
						found[0] = desc;
						ServerDiscovery.stop();
						return true;
					}
					return false;
				}
			}, MulticastConfig.waitSec);
		} catch (IOException e) {
			log.error("", e);
		}
		// Null here covers both running out the MulticastConfig.waitSec wait and an I/O error
		// while listening.
		if (found[0] == null) {
			log.info("未找到服务器: {} {}:{}", new Object[] { app, ip, port });
		}
		return found[0];
	}

	/**
	 * 广播内容为ServerDescriptor的JSON, 其中没有ip时取发送方地址.
	 */
	private static ServerDescriptor parse(DatagramPacket pkt) {
		try {
			// Only the received part of the buffer is decoded, from its offset over its length.
			String s = new String(pkt.getData(), pkt.getOffset(), pkt.getLength(), StandardCharsets.UTF_8);
			ServerDescriptor desc = JsonMapper.fromJson(s, ServerDescriptor.class);
			if (desc != null && StringUtils.isBlank(desc.getIp())) {
				// When the JSON carries no ip, as in a broadcast with only port and app, the
				// sender's address is used.
				desc.setIp(pkt.getAddress().getHostAddress());
			}
			return desc;
		} catch (Exception e) {
			// Anything that does not parse as a descriptor, such as other traffic on the group, is
			// logged at debug level and ignored.
			log.debug("不是服务器广播", e);
			return null;
		}
	}

}
