/*
 * 短信网关的替身: 代表发送短信的外部短信网关.
 * 在本机的一个端口(取自设置 sms.gateway.url 的端口)上提供 HTTP 服务:
 * POST /sms/send 接收一条短信(JSON), 收下并保存在内存中; GET /sms/list 以 JSON 返回已收下的短信.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.map.ObjectMapper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SmsGatewayServer {

	private static final ObjectMapper mapper = new ObjectMapper();

	/** 已收下的短信 */
	private static final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

	private static HttpServer server = null;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		int port = new URL(SmsSender.getGatewayUrl()).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sms/send", SmsGatewayServer::receive);
		server.createContext("/sms/list", ex -> answer(ex, 200, mapper.writeValueAsString(list())));
		server.start();
	}

	public static List<Map<String, Object>> list() {
		synchronized (messages) {
			return new ArrayList<>(messages);
		}
	}

	@SuppressWarnings("unchecked")
	private static void receive(HttpExchange ex) throws IOException {
		if (!"POST".equals(ex.getRequestMethod())) {
			answer(ex, 405, "{\"success\":false,\"msg\":\"POST only\"}");
			return;
		}
		Map<String, Object> msg;
		try (InputStream in = ex.getRequestBody()) {
			msg = mapper.readValue(IOUtils.toString(in, StandardCharsets.UTF_8), LinkedHashMap.class);
		} catch (IOException e) {
			answer(ex, 400, "{\"success\":false,\"msg\":\"bad json\"}");
			return;
		}
		if (msg == null || msg.get("接收号码") == null || msg.get("内容") == null) {
			answer(ex, 400, "{\"success\":false,\"msg\":\"接收号码与内容不能为空\"}");
			return;
		}
		int id;
		synchronized (messages) {
			// Messages are only kept in memory for /sms/list, and nothing reaches a phone, unlike
			// a real SMS gateway, which delivers them.
			messages.add(msg);
			id = messages.size();
		}
		answer(ex, 200, "{\"success\":true,\"id\":" + id + "}");
	}

	private static void answer(HttpExchange ex, int code, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("短信网关替身已启动: " + SmsSender.getGatewayUrl());
	}
}
