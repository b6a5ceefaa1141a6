/*
 * Sends a GET to a path on the card server, whose base URL comes from the setting card.server.url.
 * The path is appended directly. Returns HttpExecutor's response, or logs and returns null when
 * the request fails at network level.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.kuaipan.client.exception.KuaipanIOException;

/**
 * 访问短信卡服务器, 地址取设置项 card.server.url
 */
public class HttpClientUtils {

	private static final Logger logger = LoggerFactory.getLogger(HttpClientUtils.class);

	/**
	 * GET服务器上的一个路径, 访问失败时返回null
	 */
	public static HttpResponse get(String path) {
		String url = SystemConfig.get("card.server.url", "http://127.0.0.1:39091") + path;
		try {
			return HttpExecutor.execute(new HttpRequest(url));
		} catch (KuaipanIOException e) {
			logger.error("", e);
			return null;
		}
	}
}
