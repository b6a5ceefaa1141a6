/*
 * 替身: 代表厂家的短信卡(预付费计费)服务器的 /CardServlet. 在本机端口(设置项 card.stub.port, 默认39091)上
 * 应答, 对任何卡都答复未付款: {"success":false,"data":"该卡尚未付款."}.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SmsCardServerStub {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(SystemConfig.get("card.stub.port", "39091"));
		start(port);
		System.out.println("SMS card server stand-in on port " + port);
	}

	/**
	 * 在本机端口上启动, port为0时用空闲端口(由返回的服务器的getAddress()得到)
	 */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// Every request gets the unpaid answer, whatever card it names, unlike the real card
		// server, which can also report paid cards.
		server.createContext("/CardServlet", (HttpExchange ex) -> sendJson(ex, "{\"success\":false,\"data\":\"该卡尚未付款.\"}"));
		server.start();
		return server;
	}

	/**
	 * 以200答复一段JSON(UTF-8)
	 */
	static void sendJson(HttpExchange ex, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
