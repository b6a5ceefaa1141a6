/*
 * Tests CheckUpdate in a child JVM whose app home is a fresh temp directory holding a
 * config.properties with multicast settings and a short wait. With no update server, the tool
 * reports that no server was found and exits 0. With a server started in this JVM, it writes the
 * server address into its config and exits -2.
 */
package org.valvatec.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;

import com.update.UpdateServer;

import unnamed.MulticastConfig;
import unnamed.SystemConfig;

public class CheckUpdateTest {

	/** 在子进程中运行CheckUpdate, 返回退出码、输出和app.home */
	private static Object[] runCheckUpdate() throws Exception {
		// nanoTime gives each run its own home directory.
		File home = new File(System.getProperty("java.io.tmpdir"), "h8-update-" + System.nanoTime());
		FileUtils.writeStringToFile(new File(home, "config.properties"), "multicast.address=" + MulticastConfig.address
				+ "\nmulticast.port=" + MulticastConfig.port + "\nmulticast.wait=2\n", "utf-8");
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Dapp.home=" + home, CheckUpdate.class.getName())
				.redirectErrorStream(true).start();
		// Output is read to the end before waitFor so the child cannot block on a full pipe;
		// stderr is merged into it.
		String out = IOUtils.toString(p.getInputStream(), StandardCharsets.UTF_8);
		return new Object[] { p.waitFor(), out, home };
	}

	@Test
	public void noServerFound() throws Exception {
		Object[] r = runCheckUpdate();
		assertTrue((String) r[1], ((String) r[1]).contains("错误:{update}未能成功解析到服务器!"));
		assertEquals(0, r[0]);
	}

	@Test
	public void serverFoundWithoutLicenceExitsMinus2() throws Exception {
		// Binding port 0 and then closing the socket yields a free port, which is put into config
		// before UpdateServer.start.
		try (ServerSocket free = new ServerSocket(0)) {
			SystemConfig.config.put("update.server.port", String.valueOf(free.getLocalPort()));
		}
		UpdateServer server = UpdateServer.start();
		try {
			Object[] r = runCheckUpdate();
			// 254 is -2 seen as an unsigned byte exit status.
			assertEquals((String) r[1], 254, r[0]);
			String config = FileUtils.readFileToString(new File((File) r[2], "config.properties"), "utf-8");
			// Finding the server must write server_ip into the child's config file.
			assertTrue(config, config.contains("server_ip=127.0.0.1"));
		} finally {
			server.stop();
			SystemConfig.config.remove("update.server.port");
		}
	}

}
