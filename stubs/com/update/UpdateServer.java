/*
 * 替代(stand-in): 厂家的升级服务器.
 * 在 update.server.host:update.server.port (默认 127.0.0.1:39090) 以HTTP提供 update.server.dir (默认 <appHome>/updates)
 * 中的文件, 路径为 /<update.app>/..., 并每秒在组播组 MulticastConfig.address:port 上(TTL 0, 只到本机)广播自己的
 * ServerDescriptor. 启动: java com.update.UpdateServer
 */
package com.update;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.brisarex.ArgUtils;

import com.sun.net.httpserver.HttpServer;

import unnamed.JsonMapper;
import unnamed.MulticastConfig;
import unnamed.NetworkAddress;
import unnamed.NetworkInterfaces;
import unnamed.ServerDescriptor;
import unnamed.SystemConfig;

public class UpdateServer {

	private final HttpServer http;

	private volatile boolean running = true;

	private UpdateServer() throws IOException {
		final ServerDescriptor desc = new ServerDescriptor();
		desc.setIp(SystemConfig.get("update.server.host", "127.0.0.1"));
		desc.setPort(Integer.parseInt(SystemConfig.get("update.server.port", "39090")));
		desc.setApp(SystemConfig.get("update.app", "update"));
		final File dir = new File(SystemConfig.get("update.server.dir", ArgUtils.getAppHome() + "/updates"));

		http = HttpServer.create(new InetSocketAddress(desc.getIp(), desc.getPort()), 0);
		http.createContext("/" + desc.getApp() + "/", ex -> {
			File f = new File(dir, ex.getRequestURI().getPath().substring(desc.getApp().length() + 2));
			byte[] body = f.isFile() && f.getCanonicalPath().startsWith(dir.getCanonicalPath())
					? FileUtils.readFileToByteArray(f) : null;
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		http.start();

		Thread announcer = new Thread(() -> {
			try (MulticastSocket s = new MulticastSocket()) {
				s.setTimeToLive(0);
				byte[] buf = JsonMapper.toJson(desc).getBytes(StandardCharsets.UTF_8);
				DatagramPacket pkt = new DatagramPacket(buf, buf.length, InetAddress.getByName(MulticastConfig.address),
						MulticastConfig.port);
				while (running) {
					for (NetworkAddress address : NetworkInterfaces.list()) {
						for (InetAddress inet : address.getAddresses()) {
							s.setInterface(inet);
							s.send(pkt);
						}
					}
					Thread.sleep(1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "UpdateServer-announcer");
		announcer.setDaemon(true);
		announcer.start();
	}

	public static UpdateServer start() throws IOException {
		return new UpdateServer();
	}

	public void stop() {
		running = false;
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start();
	}

}
