/*
 * Starts the app as a separate JVM with its own home, config and in-memory H2 database, logs in as
 * admin over HTTP and sends the reboot message on the push websocket. It then checks the exit code
 * and the process log. destroyForcibly in finally stops the child if it is still alive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.CookieManager;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * 重启: 另起一个程序进程, 从页面的推送连接发重启消息, 进程以System.exit(-9999)的退出码退出
 */
public class ShutdownTest {

	@Test
	public void rebootMessageExitsWithItsCode() throws Exception {
		File home = new File(System.getProperty("java.io.tmpdir"), "crm-shutdown-" + System.nanoTime());
		home.mkdirs();
		int port = CallJobsTest.freePort();
		try (FileWriter w = new FileWriter(new File(home, "config.properties"))) {
			// Free ports for HTTP and the stub phone box; DB_CLOSE_DELAY=-1 keeps the named
			// in-memory H2 database alive while connections close.
			w.write("http.port=" + port + "\nphonebox.driver=stub\nphonebox.stub.port=" + CallJobsTest.freePort()
					+ "\ndb.url=jdbc:h2:mem:shutdown;DB_CLOSE_DELAY=-1\n");
		}
		// Uses this JVM's java binary and classpath; stdout and stderr are merged into out.log,
		// which is read later.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "--add-opens",
				"java.base/java.lang=ALL-UNNAMED", "-Djava.awt.headless=true", "-Dapp.home=" + home, "-cp",
				System.getProperty("java.class.path"), "unnamed.AppServer").redirectErrorStream(true)
						.redirectOutput(new File(home, "out.log")).start();
		try {
			// Waits up to 120 × 0.5 s = 60 s for the port to accept connections.
			for (int i = 0; i < 120 && !listening(port); i++) {
				Thread.sleep(500);
			}
			HttpClient c = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
			// The credentials on this request give the client's cookie manager a session, which
			// the websocket handshake then carries.
			c.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port
					+ "/action/MeCallNumsServlet?type=getMeCallNumberList&userName=admin&password=admin")).build(),
					BodyHandlers.ofString());
			WebSocket ws = c.newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + port + "/push"),
					new WebSocket.Listener() {
					}).join();
			ws.sendText("{\"msgName\":\"SystemShutdownListener\",\"msgData\":\"reboot\"}", true).join();
			assertTrue(p.waitFor(60, TimeUnit.SECONDS));
			// The expected status is -9999 cut to its low 8 bits, 241.
			assertEquals(-9999 & 0xff, p.exitValue());
			// 由停止服务退出, 而不是由10秒后的强制停机
			assertFalse(new String(Files.readAllBytes(new File(home, "out.log").toPath()), StandardCharsets.UTF_8)
					.contains("强制停机"));
		} finally {
			p.destroyForcibly();
		}
	}

	/**
	 * Any failure to connect means the server is not listening yet.
	 */
	private static boolean listening(int port) {
		try (Socket s = new Socket("localhost", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
