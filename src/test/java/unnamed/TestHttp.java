/*
 * Helpers shared by the server tests. start launches the app once and logs in as admin. post and
 * upload go through HttpURLConnection, which uses the process-wide CookieManager installed in
 * start, so they all share the admin session. The HttpClient overload of post uses whatever
 * session that client holds instead. save writes entities straight to the database in their own
 * transaction. start must run before post or upload, since base is null until then.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 测试用: 启动程序, 以admin登录后用同一个HTTP会话发请求
 */
public class TestHttp {

	/**
	 * Server root URL; null until start has run.
	 */
	private static String base;

	public static synchronized void start() throws Exception {
		// The null check under synchronized makes repeated calls start the server only once.
		if (base == null) {
			CookieHandler.setDefault(new CookieManager());
			// Binding port 0 yields a free port for the phone-box stub; putIfAbsent keeps a port
			// that is already configured.
			try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
				SystemConfig.config.putIfAbsent("phonebox.stub.port", String.valueOf(free.getLocalPort()));
			}
			base = "http://localhost:" + AppServer.startForTest().getPort();
			// The admin credentials travel with this request; the session cookie it earns stays in
			// the default CookieManager for every later post.
			post("/action/ContactManagerServlet", "type", "getPinyin", "hanzi", "张", "userName", "admin", "password", "admin");
		}
	}

	/** 在自己的事务中保存一个实体, 返回它的pid */
	public static Object save(Object o) {
		Session sess = HibernateSessions.openSession();
		try {
			Transaction t = sess.beginTransaction();
			Object id = sess.save(o);
			t.commit();
			return id;
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/** POST 表单, params 为 名称,值,名称,值... */
	public static String post(String path, String... params) throws Exception {
		return send(path, FORM, form(params).getBytes(StandardCharsets.UTF_8));
	}

	/** 用另一个浏览器(自己的会话或没有会话) POST 表单 */
	public static String post(HttpClient c, String path, String... params) throws Exception {
		// Goes through the given client's cookies, not the default handler.
		return c.send(HttpRequest.newBuilder(URI.create("http://localhost:" + AppServer.startForTest().getPort() + path))
				.header("Content-Type", FORM).POST(HttpRequest.BodyPublishers.ofString(form(params))).build(),
				BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}

	private static final String FORM = "application/x-www-form-urlencoded; charset=UTF-8";

	private static String form(String... params) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Reads name-value pairs; a trailing name without a value is dropped, and both parts are
		// URL-encoded as UTF-8.
		for (int i = 0; i + 1 < params.length; i += 2) {
			sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(params[i], "UTF-8")).append("=")
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return sb.toString();
	}

	/** 上传一个文件 */
	public static String upload(String path, String fileName, byte[] data) throws Exception {
		String b = "----h4boundary";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A single part named "file"; the closing boundary adds the final "--".
		out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(data);
		out.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return send(path, "multipart/form-data; boundary=" + b, out.toByteArray());
	}

	private static String send(String path, String contentType, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", contentType);
		try (OutputStream os = c.getOutputStream()) {
			os.write(body);
		}
		// Replies with status 400 or above are read from the error stream, so tests get the
		// server's body instead of an IOException.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
