/*
 * Runs a plain GET with HttpURLConnection and 15-second connect and read timeouts, returning the
 * status code and the body read as UTF-8. IO failures are wrapped in the checked exception
 * declared on execute, and the connection is disconnected in every case.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

import com.kuaipan.client.exception.KuaipanIOException;

/**
 * 执行HTTP请求, 应答正文按UTF-8读取
 */
public class HttpExecutor {

	/** 连接与读取的超时(毫秒) */
	private static final int TIMEOUT = 15000;

	/**
	 * 执行GET请求, 网络错误时抛出KuaipanIOException
	 */
	public static HttpResponse execute(HttpRequest req) throws KuaipanIOException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)new URL(req.getUrl()).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			HttpResponse resp = new HttpResponse();
			resp.statusCode = conn.getResponseCode();
			// For status 400 and above the error stream is read, so the error body is returned
			// rather than thrown. getErrorStream can be null, and the body then stays empty.
			InputStream in = resp.statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
			String text = "";
			if (in != null) {
				try {
					text = IOUtils.toString(in, StandardCharsets.UTF_8);
				} finally {
					in.close();
				}
			}
			// body is never null; it is empty text when no stream was available.
			resp.body = text;
			return resp;
		} catch (IOException e) {
			throw new KuaipanIOException("访问 " + req.getUrl() + " 失败: " + e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
