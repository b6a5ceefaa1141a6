/*
 * Caches the filtered list of local interfaces with IPv4 addresses, reading it lazily on the first
 * list() call and replacing it on refresh(). It also resolves the update server through
 * ServerDiscovery. The cache is a volatile reference to an unmodifiable list, so readers see
 * either the old list or the new one, whole.
 */
package unnamed;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.brisarex.ArgUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 本机网络接口列表(由DiscoveryJob定时刷新)及服务器解析.
 */
public class NetworkInterfaces {

	private static final Logger log = LoggerFactory.getLogger(NetworkInterfaces.class);

	/** 当前的网络接口列表 */
	private static volatile List<NetworkAddress> addresses;

	/**
	 * 取本机网络接口列表, 尚未读取时先读取.
	 */
	public static List<NetworkAddress> list() throws IOException {
		List<NetworkAddress> lst = addresses;
		if (lst == null) {
			// Two threads arriving here together may both read the interfaces; the later
			// assignment wins.
			lst = addresses = read();
		}
		return lst;
	}

	/**
	 * 重新读取本机网络接口列表.
	 */
	public static void refresh() {
		try {
			addresses = read();
			log.debug("网络接口已刷新: {}", addresses.size());
		} catch (IOException e) {
			log.error("", e);
		}
	}

	/**
	 * 读取已启用的网络接口及其IPv4地址, 只取MulticastConfig.interfaces中的接口.
	 */
	private static List<NetworkAddress> read() throws IOException {
		// Blanks around commas are trimmed, so "eth0, wlan0" gives eth0 and wlan0, and a * entry
		// accepts every interface.
		List<String> names = Arrays.asList(MulticastConfig.interfaces.split("\\s*,\\s*"));
		List<NetworkAddress> lst = new ArrayList<NetworkAddress>();
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (!ni.isUp() || !(names.contains("*") || names.contains(ni.getName()))) {
				continue;
			}
			NetworkAddress address = new NetworkAddress(ni.getName());
			for (InetAddress inet : Collections.list(ni.getInetAddresses())) {
				if (inet instanceof Inet4Address) {
					address.getAddresses().add(inet);
				}
			}
			// Interfaces that have only IPv6 addresses are left out of the list.
			if (!address.getAddresses().isEmpty()) {
				lst.add(address);
			}
		}
		return Collections.unmodifiableList(lst);
	}

	/**
	 * <pre>
	 * 解析升级服务器.
	 * 
	 * 找到时将其地址写入设置server_ip并调用found, 参数为服务器描述和升级地址; 否则调用fail, 参数为要找的服务器名.
	 * </pre>
	 */
	public static void check(Callback2<Boolean> found, Callback2<Boolean> fail) {
		String app = SystemConfig.get("update.app", "update");
		// The stored server_ip, or null when it is unset, is passed along with port "0" and the
		// configured app name.
		ServerDescriptor desc = ServerDiscovery.discoverServer(SystemConfig.get("server_ip", null), "0", app, new ArgUtils());
		if (desc == null) {
			fail.call(app);
			return;
		}
		// The base is http, then the server's ip and port joined by a colon, then a slash and the
		// app name.
		String baseUpdUrl = new StringBuilder("http://").append(desc.getIp()).append(":").append(desc.getPort())
				.append("/").append(desc.getApp()).toString();
		found.call(desc, baseUpdUrl);
	}

}
