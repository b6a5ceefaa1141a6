/*
 * Checks that ServerDiscovery finds a server from a multicast announcement and stores its ip as
 * server_ip in SystemConfig. A background thread keeps sending the JSON body on loopback until it
 * is interrupted. During the call, app.home points at a fresh temporary directory and is then
 * restored or cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

import org.brisarex.ArgUtils;
import org.junit.Test;

public class ServerDiscoveryTest {

	/** 在本机回环接口上每0.3秒向组播组发送一次body, 直到线程被中断 */
	private static Thread announce(final String body) {
		Thread t = new Thread(() -> {
			try (MulticastSocket s = new MulticastSocket()) {
				// Loopback interface and TTL 0 keep the packets on this host.
				s.setInterface(InetAddress.getByName("127.0.0.1"));
				s.setTimeToLive(0);
				byte[] buf = body.getBytes(StandardCharsets.UTF_8);
				while (true) {
					s.send(new DatagramPacket(buf, buf.length, InetAddress.getByName(MulticastConfig.address),
							MulticastConfig.port));
					Thread.sleep(300);
				}
			} catch (Exception e) {
			}
		});
		t.start();
		return t;
	}

	@Test
	public void discoverServerStoresServerIp() throws Exception {
		String appHome = System.getProperty("app.home");
		System.setProperty("app.home", new File(System.getProperty("java.io.tmpdir"), "h8-discovery-" + System.nanoTime()).getPath());
		Thread t = announce("{\"ip\":\"127.0.0.1\",\"port\":39091,\"app\":\"crm\"}");
		ServerDescriptor desc;
		try {
			desc = ServerDiscovery.discoverServer("localhost", "39091", "crm", new ArgUtils());
		} finally {
			t.interrupt();
			if (appHome == null) {
				System.clearProperty("app.home");
			} else {
				System.setProperty("app.home", appHome);
			}
		}
		assertEquals(39091, desc.getPort());
		assertEquals("127.0.0.1", SystemConfig.config.get("server_ip"));
	}

}
