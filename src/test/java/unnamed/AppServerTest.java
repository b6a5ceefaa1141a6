/*
 * Exercises the application's servlets over HTTP against a server started once for the whole
 * class. Each HttpClient keeps its own cookies, so a login through one client carries its session
 * only to that client's later requests. admin() logs in this way before the filter and grid-layout
 * tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

public class AppServerTest {

	private static String base;

	@BeforeClass
	public static void setUp() throws Exception {
		// The port is taken from the started server, so the tests do not depend on a fixed port.
		base = "http://localhost:" + AppServer.startForTest().getPort();
	}

	/** 一个带自己的Cookie的浏览器 */
	static HttpClient browser() {
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
	}

	/** GET path, params 为 名称,值,名称,值... */
	static String get(HttpClient c, String path, String... params) throws Exception {
		StringBuilder sb = new StringBuilder(base).append(path);
		// Parameters are read as name, value pairs, and a trailing unpaired name is ignored:
		// get(c, "/a", "type", "x y") requests /a?type=x+y, since URLEncoder turns spaces into +.
		for (int i = 0; i + 1 < params.length; i += 2) {
			sb.append(i == 0 ? "?" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append("=")
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		// Only the body is returned; the status code is not checked.
		return c.send(java.net.http.HttpRequest.newBuilder(URI.create(sb.toString())).build(),
				BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}

	/** 以admin登录的浏览器 */
	static HttpClient admin() throws Exception {
		HttpClient c = browser();
		get(c, "/action/MeCallNumsServlet", "type", "getMeCallNumberList", "userName", "admin", "password", "admin");
		return c;
	}

	@Test
	public void welcomeTipsWithoutLogin() throws Exception {
		assertEquals("欢迎使用", get(browser(), "/action/GetPersInfoServlet", "type", "readWelcomeTips"));
	}

	@Test
	public void loginThenRequest() throws Exception {
		HttpClient c = browser();
		String url = "/action/MeCallNumsServlet";
		// Without login the request fails, a wrong password fails, and the right one succeeds;
		// after that the same client succeeds without credentials through its session cookie.
		String r = get(c, url, "type", "getMeCallNumberList");
		assertTrue(r, r.startsWith("{\"success\":false"));
		r = get(c, url, "type", "getMeCallNumberList", "userName", "admin", "password", "wrong");
		assertTrue(r, r.startsWith("{\"success\":false"));
		r = get(c, url, "type", "getMeCallNumberList", "userName", "admin", "password", "admin");
		assertTrue(r, r.startsWith("{\"success\":true"));
		r = get(c, url, "type", "getMeCallNumberList");
		assertTrue(r, r.startsWith("{\"success\":true"));
	}

	@Test
	public void filterableFields() throws Exception {
		HttpClient c = admin();
		String url = "/action/ImportLogServlet";
		// With no filterable fields the answer is an empty JSON array, and an unknown operator
		// class gives an empty body.
		assertEquals("[]", get(c, url, "type", "getFilterableFieldList"));
		String r = get(c, url, "type", "getFilterableFieldOperator", "operatorClass",
				"org.brisarex.enums.opers.ETextOperators");
		assertTrue(r, r.contains("包含") && r.contains("不等于") && r.contains("为空"));
		assertEquals("", get(c, url, "type", "getFilterableFieldOperator", "operatorClass", "no.such.Class"));
	}

	@Test
	public void gridLayout() throws Exception {
		HttpClient c = admin();
		String url = "/action/CardLicServlet";
		// Saves the visible columns and sort, reads them back, resets the layout, and expects the
		// reset layout to no longer list 卡号.
		String r = get(c, url, "type", "saveGridLayout", "showColumns", "卡号,有效条数", "sortName", "有效条数",
				"sortType", "DESC");
		assertTrue(r, r.contains("布局保存成功."));
		r = get(c, url, "type", "getGridLayout");
		assertTrue(r, r.contains("卡号,有效条数") && r.contains("DESC"));
		assertTrue(get(c, url, "type", "removeGridLayout").contains("布局重置成功."));
		r = get(c, url, "type", "getGridLayout");
		assertTrue(r, r.startsWith("{\"success\":true") && !r.contains("卡号"));
	}
}
