/*
 * A value holder that pairs a local interface name with its IPv4 addresses; the caller fills the
 * mutable list after construction.
 */
package unnamed;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个本机网络接口及其IPv4地址.
 */
public class NetworkAddress {

	/** 网络接口名 */
	private String name;

	/** 接口上的IPv4地址 */
	private List<InetAddress> addresses = new ArrayList<InetAddress>();

	public NetworkAddress(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<InetAddress> getAddresses() {
		return addresses;
	}

}
