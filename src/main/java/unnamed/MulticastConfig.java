package unnamed;

/**
 * 局域网服务器广播(UDP组播)的设置.
 */
public class MulticastConfig {

	/** 组播组地址 */
	public static String address = SystemConfig.get("multicast.address", "239.255.39.98");

	/** 组播端口 */
	public static int port = Integer.parseInt(SystemConfig.get("multicast.port", "39098"));

	/** 侦听的网络接口名(逗号分隔), 为*时侦听全部接口 */
	public static String interfaces = SystemConfig.get("multicast.interfaces", "lo");

	/** 等待服务器广播的秒数 */
	public static int waitSec = Integer.parseInt(SystemConfig.get("multicast.wait", "10"));

}
