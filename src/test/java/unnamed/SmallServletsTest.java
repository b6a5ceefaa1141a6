/*
 * Exercises several small servlets through the admin client from AppServerTest: news, own call
 * numbers, import logs, shared filters, SMS card licenses and the contact add panel. setUp points
 * the news and card-server URLs at local stubs before the server starts. If the server is already
 * running, setUp triggers one more news fetch so the stub's items arrive. Entities that a servlet
 * only lists are saved directly through TestHttp.save or a Hibernate session, and pids are pulled
 * from replies with regular expressions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.app.contactsmanager.Contacts;
import org.app.contactsmanager.importer.log.ImportLog;
import org.app.filterHistory.FilterHistory;
import org.brisarex.enums.EFilterType;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pellevio.user.User;
import org.sms.card.SmsCard;

public class SmallServletsTest {

	private static HttpClient admin;

	@BeforeClass
	public static void setUp() throws Exception {
		// Two news items, one older and one newer; the test expects the newer listed first and no
		// body text in the list.
		File news = File.createTempFile("news", ".json");
		Files.write(news.toPath(), ("[{\"标题\":\"旧消息\",\"内容\":\"旧的正文\",\"发布时间\":920260101080000},"
				+ "{\"标题\":\"新版本发布\",\"内容\":\"新版本的正文\",\"发布时间\":920261201080000}]").getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the stub pick a free port, which is read back from its address.
		SystemConfig.config.put("news.url", "http://127.0.0.1:" + NewsServerStub.start(0, news).getAddress().getPort()
				+ "/service/NewsMgr?type=cc&ac=qt&n=");
		SystemConfig.config.put("card.server.url", "http://127.0.0.1:" + SmsCardServerStub.start(0).getAddress().getPort());
		// Recorded before AppServerTest.setUp to tell whether another test already started the
		// server in this JVM.
		boolean started = Licensee.server != null;
		AppServerTest.setUp();
		if (started) {
			// 程序已由别的测试启动, 再取一次消息
			NewsService.fetchNewsAsync();
		}
		admin = AppServerTest.admin();
	}

	private static String get(String path, String... params) throws Exception {
		return AppServerTest.get(admin, path, params);
	}

	private static String pidOf(String json, String near) {
		// The greedy .* takes the last "pid" whose object contains near before any closing brace,
		// e.g. [{"pid":3,"名称":"A"},{"pid":5,"名称":"总机"}] with near 总机 gives "5".
		return json.replaceAll("(?s).*\"pid\":(\\d+)[^}]*" + near + ".*", "$1");
	}

	@Test
	public void news() throws Exception {
		String r = "";
		// News is fetched in the background, so this polls up to 50 × 100 ms.
		for (int i = 0; i < 50 && !r.contains("新版本发布"); i++) {
			Thread.sleep(100);
			r = get("/action/NewsLogicServlet", "type", "getNews");
		}
		assertTrue(r, r.contains("新版本发布") && r.indexOf("新版本发布") < r.indexOf("旧消息") && !r.contains("正文"));
		// The first pid belongs to the newer item, which is listed first.
		String pid = r.replaceAll("(?s).*?\"pid\":(\\d+).*", "$1");
		r = get("/action/NewsLogicServlet", "type", "readNewsById", "pid", pid);
		// Reading one item returns its body and the read mark.
		assertTrue(r, r.contains("新版本的正文") && r.contains("已读"));
	}

	@Test
	public void meCallNums() throws Exception {
		String url = "/action/MeCallNumsServlet";
		assertTrue(get(url, "type", "addOrUpdate", "名称", "总机", "号码", "02088886666").startsWith("{\"success\":true"));
		String pid = pidOf(get(url, "type", "getMeCallNumberList"), "总机");
		get(url, "type", "addOrUpdate", "pid", pid, "名称", "前台", "号码", "02088886667");
		String r = get(url, "type", "getMeCallNumberList");
		assertTrue(r, r.contains("前台") && !r.contains("总机"));
		get(url, "type", "delMeCallNumById", "pid", pid);
		assertFalse(get(url, "type", "getMeCallNumberList").contains("前台"));
	}

	@Test
	public void importLogs() throws Exception {
		User u = new User();
		u.setUserName("clerk");
		u.setPwdMD5(AuthUtils.md5Hex("123"));
		TestHttp.save(u);
		// Two logs owned by the new user and one with no owner.
		for (User owner : new User[] {u, u, null}) {
			ImportLog log = new ImportLog();
			log.setUser(owner);
			log.setImportTime(920261217100000L);
			TestHttp.save(log);
		}
		// 管理员看到全部(也有别的测试导入的), 分页; 普通用户只看到自己的
		String r = get("/action/ImportLogServlet", "type", "getAll", "page", "1", "pgSize", "2");
		// Other tests may also import, so the total is only bounded below; page size 2 must yield
		// exactly two importTime fields.
		assertTrue(r, Integer.parseInt(r.replaceAll(".*\"totalCount\":(\\d+).*", "$1")) >= 3);
		assertEquals(r, 2, r.split("\"importTime\"").length - 1);
		HttpClient clerk = AppServerTest.browser();
		// The clerk logs in with credentials on this request and must see only its own two logs.
		r = AppServerTest.get(clerk, "/action/ImportLogServlet", "type", "getAll", "userName", "clerk", "password", "123");
		assertTrue(r, r.contains("\"totalCount\":2"));
	}

	@Test
	public void filterShared() throws Exception {
		FilterHistory h = new FilterHistory();
		// A shared-type history row for Contacts in filter group g1, owned by admin, from which
		// the shared node is built.
		h.setFilterType(EFilterType.共享);
		h.setDestEntityClazz(Contacts.class);
		h.setFilterGroupId("g1");
		h.setFieldName("姓名");
		h.setOperator("包含");
		h.setFieldValue("王");
		h.setFilterString("{\"property\":\"姓名\",\"operator\":\"like\"}");
		h.setUserId(adminUserPid());
		TestHttp.save(h);
		String url = "/action/FilterSharedServlet";
		get(url, "type", "addNode", "destEntityClazz", Contacts.class.getName(), "filterGroupId", "g1", "name", "姓王的");
		String r = get(url, "type", "getAll");
		assertTrue(r, r.contains("自定义快捷筛选") && r.contains("姓王的") && r.contains("姓名"));
		String pid = pidOf(r, "姓王的");
		// Renames the node that pidOf found by its old name.
		assertTrue(get(url, "type", "updateNode", "pid", pid, "name", "王姓客户").contains("修改成功!"));
		assertTrue(get(url, "type", "getAll").contains("王姓客户"));
		assertTrue(get(url, "type", "doFilter", "pid", pid).contains("操作成功."));
		get(url, "type", "deleteNode", "pid", pid);
		assertFalse(get(url, "type", "getAll").contains("王姓客户"));
		// doFilter 复制到用户自己的筛选历史, 删除共享节点后仍在
		assertEquals(1L, query("select count(*) from " + FilterHistory.class.getName()
				+ " where userId = " + adminUserPid() + " and sharedNode is null and fieldValue = '王'"));
	}

	private static Object query(String hql) {
		Session sess = HibernateSessions.openSession();
		try {
			return sess.createQuery(hql).uniqueResult();
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	private static long adminUserPid() {
		// Loads the admin User by name and returns its pid.
		return ((User)query("from " + User.class.getName() + " where userName = 'admin'")).getPid();
	}

	@Test
	public void cardLicense() throws Exception {
		String url = "/action/CardLicServlet";
		String r = get(url, "type", "save", "lic", "A1B2C3");
		// The card-server stub's answer is expected inside the servlet's server-status message; a
		// blank card number is rejected with its own message.
		assertTrue(r, r.contains("服务器状态不正确.[该卡尚未付款.]"));
		assertTrue(get(url, "type", "save", "lic", " ").contains("卡号不正确."));
		assertTrue(get(url, "type", "getHistoryByCard", "lic", "A1B2C3", "page", "1").contains("该卡尚未付款."));
		SmsCard card = new SmsCard();
		card.setMd5("D4E5F6");
		card.set有效条数(5);
		// A card saved straight to the database so the list and delete actions can find it by md5.
		TestHttp.save(card);
		assertTrue(get(url, "type", "getAllCardLicense").contains("D4E5F6"));
		r = get(url, "type", "SmsCardOnlineUpdate");
		assertTrue(r, r.contains("该卡尚未付款."));
		assertTrue(get(url, "type", "delete", "pid", String.valueOf(card.getPid())).contains("删除成功."));
		assertFalse(get(url, "type", "getAllCardLicense").contains("D4E5F6"));
	}

	@Test
	public void contactAddPanel() throws Exception {
		// Two entries separated by four backticks; the first has a label before |, and its {…}
		// placeholders are expected to be filled from the contact's fields, the second from its
		// pid.
		Licensee.current.setContactAddUrl("查地图|http://map.example/?q={姓名}&t={个人手机}````http://crm.example/{pid}");
		Contacts c = new Contacts();
		c.set姓名("王五");
		c.set个人手机("13800138000");
		Session sess = HibernateSessions.openSession();
		try {
			Transaction t = sess.beginTransaction();
			// Committed before the panel request so that the servlet's own session sees the
			// contact.
			ContactSaver.saveContact(sess, c, null, null);
			t.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		String r = post("/action/ContactAddPanel", "contactId=" + c.getPid());
		// The links come back URL-encoded in UTF-8, so the expected strings are encoded the same
		// way.
		assertTrue(r, r.contains("查地图") && r.contains(URLEncoder.encode("http://map.example/?q=王五&t=13800138000", "utf-8"))
				&& r.contains(URLEncoder.encode("http://crm.example/" + c.getPid(), "utf-8")));
		r = post("/action/ContactAddPanel", "contactId=");
		// An empty contactId must fail with a message naming the parameter.
		assertTrue(r, r.startsWith("{\"success\":false") && r.contains("contactId"));
	}

	private static String post(String path, String form) throws Exception {
		// Sends the form body exactly as given, on the admin client's session.
		return admin.send(java.net.http.HttpRequest.newBuilder(URI.create(
				"http://localhost:" + Licensee.server.getPort() + path))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(java.net.http.HttpRequest.BodyPublishers.ofString(form)).build(),
				BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}
}
