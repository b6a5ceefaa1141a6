/*
 * 替身: 代表厂家的系统消息服务器(NewsMgr). 在本机端口(设置项 news.stub.port, 默认39092)上提供
 * /service/NewsMgr?type=cc&ac=qt&n=<时间>, 返回给定的JSON文件(一个消息数组, 字段 类型/标题/内容/发布时间)
 * 中发布时间大于n的各条. 文件取命令行的第一个参数, 或设置项 news.stub.file(默认 <appHome>/news.json).
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.brisarex.ArgUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class NewsServerStub {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(SystemConfig.get("news.stub.port", "39092"));
		String file = args.length > 0 ? args[0]
				: SystemConfig.get("news.stub.file", ArgUtils.getAppHome() + "/news.json");
		start(port, new File(file));
		System.out.println("news stand-in on port " + port + ", file " + file);
	}

	/**
	 * 在本机端口上启动, port为0时用空闲端口(由返回的服务器的getAddress()得到)
	 */
	public static HttpServer start(int port, final File newsFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/service/NewsMgr", (HttpExchange ex) -> {
			long after = 0;
			String q = ex.getRequestURI().getRawQuery();
			if (q != null) {
				for (String kv : q.split("&")) {
					if (kv.startsWith("n=")) {
						try {
							after = Long.parseLong(URLDecoder.decode(kv.substring(2), "UTF-8"));
						} catch (NumberFormatException e) {
							after = 0;
						}
					}
				}
			}
			List<Map<String, Object>> items = new ObjectMapper().readValue(newsFile,
					new TypeReference<List<Map<String, Object>>>() {});
			List<Map<String, Object>> newer = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> item : items) {
				Object t = item.get("发布时间");
				if (t instanceof Number && ((Number)t).longValue() > after) {
					newer.add(item);
				}
			}
			SmsCardServerStub.sendJson(ex, new ObjectMapper().writeValueAsString(newer));
		});
		server.start();
		return server;
	}
}
