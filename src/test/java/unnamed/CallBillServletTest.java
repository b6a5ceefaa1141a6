/*
 * Drives the call-bill servlet over HTTP against a running app server, seeding calls and users
 * through the service layer and Hibernate instead of the servlet. setUp starts the server once and
 * logs in a dedicated admin client. The filter sent by setFilterArgs stays with that client for
 * its later list and export calls, so tests set it before listing and reset it afterwards so the
 * next test does not inherit it. The static helpers are also used by the other test classes. seq
 * is a class-wide counter that both call IDs and generated phone numbers draw from.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.ContainerProvider;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;

import org.app.callBill.CallBillBasic;
import org.app.callBill.CallBillDetail;
import org.app.callBill.CallBillView;
import org.app.common.enums.EUserRightType;
import org.app.contactsmanager.Contacts;
import org.brisarex.enums.EUserType;
import org.brisarex.enums.LaiDianQuDian;
import org.codehaus.jackson.map.ObjectMapper;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pellevio.user.User;
import org.pellevio.user.UserRight;

public class CallBillServletTest {
	static final String URL = "/action/CallBillServlet";
	/**
	 * Both the user name and the password of this test's admin, since user() stores the hash of
	 * the name as the password.
	 */
	static final String ADMIN = "cbs_admin";
	/**
	 * Logged-in client shared by every test here and by CallBillTotalServletTest; it stays null
	 * until the first setUp logs in.
	 */
	static HttpClient admin;
	/**
	 * Seeded from the clock's low eight digits so reruns against the same database are unlikely to
	 * reuse call IDs or numbers; a nanoTime ending in 12345678 starts seq at 12345678.
	 */
	private static long seq = System.nanoTime() % 100000000L;

	@BeforeClass
	public static void setUp() throws Exception {
		// putIfAbsent keeps any port another test class configured earlier; CallJobsTest reads
		// this key to reach the phone-box stub.
		SystemConfig.config.putIfAbsent("phonebox.stub.port", "0");
		AppServerTest.setUp();
		// CallBillTotalServletTest calls this setUp as well, and the guard keeps that second call
		// from logging in again.
		if (admin == null) {
			// 用自己的管理员登录, 不顶掉别的测试的admin会话
			user(ADMIN, true);
			admin = AppServerTest.browser();
			// The credentials ride on an ordinary servlet request, which logs this client in and
			// keeps its session cookie for every later call.
			AppServerTest.get(admin, URL, "type", "setFilterArgs", "userName", ADMIN, "password", ADMIN);
		}
	}

	/** 经CallBillService.saveCallBill存一个通话, 返回明细 */
	static CallBillDetail saveBill(String num, LaiDianQuDian dir, long start, int secs, User op, String rec) throws Exception {
		// Start and end get the same value, so only 通话时长 carries the duration.
		CallBillView v = new CallBillView();
		// ++seq gives each saved call a new 通话ID, which the lookup at the end relies on to find
		// exactly this row.
		v.set通话ID(++seq);
		v.set外线显示号码(num);
		v.set通话方向(dir);
		v.set通话起始时间(start);
		v.set通话结束时间(start);
		v.set通话时长(secs);
		v.set话务人(op.getUserName());
		v.set话务pid(op.getPid());
		v.set录音文件(rec);
		Session sess = HibernateSessions.openSession();
		try {
			Transaction t = sess.beginTransaction();
			// The contact already holding the number, if any, is passed in so the bill links to
			// it; a false result fails the test before commit.
			assertTrue(CallBillService.saveCallBill(sess, v, ContactSaver.findContactByPhone(num)));
			t.commit();
			// Reads the stored detail back by 通话ID in the same session; get(0) assumes the ID
			// matched one row.
			return (CallBillDetail) new GenericDao<CallBillDetail>(CallBillDetail.class).findByProperty(sess, "通话ID", v.get通话ID()).get(0);
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * Get-or-create by user name: an existing user comes back unchanged, so isAdmin only matters
	 * when the user is first made. Non-admins get one right that limits call records to their own
	 * (看自己), which filteredPagedListsAndOwnCalls checks.
	 */
	static User user(String name, boolean isAdmin) {
		Session sess = HibernateSessions.openSession();
		try {
			List<User> l = new GenericDao<User>(User.class).findByProperty(sess, "userName", name);
			if (!l.isEmpty()) {
				return l.get(0);
			}
			Transaction t = sess.beginTransaction();
			User u = new User();
			u.setUserName(name);
			u.setUserType(isAdmin ? EUserType.管理员 : EUserType.普通用户);
			u.setPwdMD5(AuthUtils.md5Hex(name));
			if (!isAdmin) {
				UserRight r = new UserRight();
				r.set通话记录(EUserRightType.看自己);
				u.getRight().add(r);
			}
			sess.save(u);
			t.commit();
			return u;
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * Saves the contact with the number as its mobile and returns the same object, whose pid
	 * callers read after the commit.
	 */
	static Contacts contact(String name, String n, User adm) {
		Session sess = HibernateSessions.openSession();
		Contacts c = new Contacts();
		try {
			Transaction t = sess.beginTransaction();
			c.set姓名(name);
			c.set个人手机(n);
			ContactSaver.saveContact(sess, c, null, adm);
			t.commit();
			return c;
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	static String num() {
		// Eleven digits: 133 plus the next seq padded to eight digits, the modulo keeping it at
		// eight; seq 42 becomes 43 and gives 13300000043.
		return "133" + String.format("%08d", ++seq % 100000000L);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> json(String s) throws Exception {
		return new ObjectMapper().readValue(s, Map.class);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> rows(String s) throws Exception {
		// List responses carry the page's records under data; the cast assumes a list of JSON
		// objects.
		return (List<Map<String, Object>>) json(s).get("data");
	}

	/**
	 * Returns the raw body for binary replies such as the zip; it goes through the same
	 * cookie-carrying client, so login and filter apply.
	 */
	static byte[] bytes(HttpClient c, String query) throws Exception {
		return c.send(java.net.http.HttpRequest.newBuilder(URI.create("http://localhost:" + Licensee.server.getPort() + URL + "?" + query)).build(),
				BodyHandlers.ofByteArray()).body();
	}

	@Test
	public void filteredPagedListsAndOwnCalls() throws Exception {
		User u = user("cbs_own", false);
		// A per-run prefix of 135 plus five clock digits; filtering on it isolates these bills
		// from everything else in the database.
		String prefix = "135" + String.format("%05d", System.nanoTime() / 1000 % 100000);
		long now = TimeUtils.now();
		saveBill(prefix + "900", LaiDianQuDian.来电, now, 10, user(ADMIN, true), "");
		saveBill(prefix + "901", LaiDianQuDian.来电, now, 20, u, "");
		saveBill(prefix + "902", LaiDianQuDian.去电, now, 30, u, "");
		// This fixed start falls outside both the last-day and the today windows used below, so
		// every count here leaves it out.
		saveBill(prefix + "903", LaiDianQuDian.来电, 920000101080000L, 40, u, "");

		// Incoming only, last day: the bills ending 900 and 901 match; 902 is outgoing and 903 is
		// out of range.
		AppServerTest.get(admin, URL, "type", "setFilterArgs", "phNumFilter", prefix, "onlyCallIn", "true", "onlyCallOut", "false",
				"timeFilter", "LastDay", "lastDayCount", "1");
		// Page size 1 splits the two matches over pages 1 and 2, while totalCount reports all
		// matches, not the page's size.
		String r = AppServerTest.get(admin, URL, "type", "getAllCallList", "page", "1", "pgSize", "1");
		assertEquals(r, 2, ((Number) json(r).get("totalCount")).intValue());
		assertEquals(1, rows(r).size());
		r = AppServerTest.get(admin, URL, "type", "getAllCallList", "page", "2", "pgSize", "1");
		assertEquals(1, rows(r).size());
		// 毫秒时间的通话也按当天算
		saveBill(prefix + "904", LaiDianQuDian.来电, System.currentTimeMillis(), 10, user(ADMIN, true), "");
		r = AppServerTest.get(admin, URL, "type", "getAllCallList", "page", "1", "pgSize", "10");
		assertEquals(r, 3, ((Number) json(r).get("totalCount")).intValue());
		String today = String.format("%tF", new java.util.Date());
		// Row 0's 通话日期 must equal today as %tF prints it (yyyy-MM-dd).
		assertEquals(today, rows(r).get(0).get("通话日期"));
		// 日期段(带横线), 含结束那天
		AppServerTest.get(admin, URL, "type", "setFilterArgs", "phNumFilter", prefix, "timeFilter", "DateArea", "startDate", today,
				"endDate", today);
		r = AppServerTest.get(admin, URL, "type", "getAllCallList", "page", "1", "pgSize", "10");
		// This filter leaves out onlyCallIn, so the outgoing 902 counts now: 900, 901, 902 and 904
		// make 4.
		assertEquals(r, 4, ((Number) json(r).get("totalCount")).intValue());

		// 看自己: 只有自己的通话
		HttpClient own = AppServerTest.browser();
		// A separate client logs in as the restricted user, so the admin session and its filter
		// stay untouched.
		AppServerTest.get(own, URL, "type", "setFilterArgs", "phNumFilter", prefix, "userName", "cbs_own", "password", "cbs_own");
		List<Map<String, Object>> mine = rows(AppServerTest.get(own, URL, "type", "getAllCallList", "page", "1", "pgSize", "10"));
		// cbs_own has three bills under the prefix (901, 902, 903), and 903 shows because this
		// filter sets no time range.
		assertEquals(3, mine.size());
		for (Map<String, Object> m : mine) {
			assertEquals("cbs_own", m.get("话务人"));
		}
		// setFilterArgs with no arguments resets the admin filter for later tests.
		AppServerTest.get(admin, URL, "type", "setFilterArgs");
	}

	@Test
	public void detailContactListsMemoAndNumberFix() throws Exception {
		User adm = user(ADMIN, true);
		String n = num(), other = num();
		Contacts c = contact("话单测试", n, adm);
		// d1 and the next bill share a number, so they sit under one parent bill (所属上级话单); d3 gets
		// its own.
		CallBillDetail d1 = saveBill(n, LaiDianQuDian.来电, TimeUtils.now(), 10, adm, "");
		saveBill(n, LaiDianQuDian.去电, TimeUtils.now(), 20, adm, "");
		CallBillDetail d3 = saveBill(other, LaiDianQuDian.来电, TimeUtils.now(), 30, adm, "");

		// Listing details by the parent's pid returns both calls for that number, each carrying
		// the contact's name.
		String r = AppServerTest.get(admin, URL, "type", "getDetailCallList", "pid", "" + d1.get所属上级话单().getPid(), "page", "1");
		assertEquals(2, rows(r).size());
		assertEquals("话单测试", rows(r).get(0).get("联系人姓名"));
		// Listing by contact finds the same two calls through the contact's number.
		r = AppServerTest.get(admin, URL, "type", "getCallList", "contactId", "" + c.getPid(), "page", "1");
		assertEquals(2, rows(r).size());

		r = AppServerTest.get(admin, URL, "type", "writeCallMemo", "pid", "" + d1.getPid(), "备注", "客户要报价", "通话类别", "1");
		assertTrue(r, r.contains("通话记要保存成功"));
		// The memo is checked in the database through a fresh session, not only by the servlet's
		// reply.
		Session sess = HibernateSessions.openSession();
		try {
			assertEquals("客户要报价", ((CallBillDetail) sess.get(CallBillDetail.class, d1.getPid())).get备注());
		} finally {
			HibernateSessions.closeSession(sess);
		}

		// 改号码: 通话只在新号码下
		String fixed = num();
		// Moving d3 to a new number must re-parent the call under that number's bill.
		r = AppServerTest.get(admin, URL, "type", "editUnknowPhoneNumber", "pid", "" + d3.getPid(), "newPhNum", fixed);
		assertTrue(r, r.contains("\"success\":true"));
		sess = HibernateSessions.openSession();
		try {
			// Joins through parent bills to see which parent owns d3's call: exactly one, under
			// the new number, while the old parent keeps no details.
			List<?> l = sess.createQuery("select d from CallBillBasic b inner join b.话单明细 d where d.通话ID = :id")
					.setParameter("id", d3.get通话ID()).list();
			assertEquals(1, l.size());
			assertEquals(fixed, ((CallBillDetail) l.get(0)).get所属上级话单().get外线显示号码());
			CallBillBasic old = (CallBillBasic) sess.get(CallBillBasic.class, d3.get所属上级话单().getPid());
			assertTrue(old.get话单明细().isEmpty());
		} finally {
			HibernateSessions.closeSession(sess);
		}
		// A non-numeric pid must answer success:false instead of an error page.
		assertTrue(AppServerTest.get(admin, URL, "type", "editUnknowPhoneNumber", "pid", "x", "newPhNum", fixed).contains("\"success\":false"));
	}

	@Test
	public void csvExports() throws Exception {
		User adm = user(ADMIN, true);
		String n = num();
		Contacts c = contact("导出测试", n, adm);
		// A fixed start and 65 seconds; the export must print that start as the asserted date-time
		// text and the duration as 00:01:05.
		saveBill(n, LaiDianQuDian.来电, 920261201093000L, 65, adm, "");
		AppServerTest.get(admin, URL, "type", "setFilterArgs", "phNumFilter", n);
		String csv = AppServerTest.get(admin, URL, "type", "exportAllCallList");
		// Every CSV field is double-quoted, the header included.
		assertTrue(csv, csv.startsWith("\"外线号码\",\"联系人姓名\""));
		assertTrue(csv, csv.contains("\"" + n + "\",\"导出测试\"") && csv.contains("\"2026-12-01 09:30:00\"") && csv.contains("\"00:01:05\""));
		// Resets the filter first; the per-contact export then holds the header plus this one
		// call, two lines in all.
		AppServerTest.get(admin, URL, "type", "setFilterArgs");
		csv = AppServerTest.get(admin, URL, "type", "exportCallListByContacts", "contactId", "" + c.getPid());
		assertEquals(csv, 2, csv.trim().split("\n").length);
		assertTrue(csv, csv.contains("\"" + n + "\",\"导出测试\""));
	}

	@Test
	public void recordingsZipReadsEveryPage() throws Exception {
		// Recordings go to a temporary directory for this test; the previous record path is put
		// back in finally.
		File dir = Files.createTempDirectory("rec").toFile();
		String old = Licensee.current.getRecordPath();
		Licensee.current.setRecordPath(dir.getAbsolutePath());
		try {
			Set<String> names = new HashSet<String>();
			// Two more recordings than one default page holds, so a zip built from only the first
			// page would lack names.
			for (int i = 0; i < PageInfo.DEFAULT_PAGE_SIZE + 2; i++) {
				// seq in the name keeps files from separate runs apart.
				String name = "rec" + seq + "_" + i + ".wav";
				Files.write(new File(dir, name).toPath(), ("audio" + i).getBytes());
				saveBill(num(), LaiDianQuDian.去电, TimeUtils.now(), 5, user(ADMIN, true), name);
				names.add(name);
			}
			AppServerTest.get(admin, URL, "type", "setFilterArgs");
			// The whole zip is read in memory; containsAll tolerates extra entries from other
			// tests' recordings.
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes(admin, "type=downloadAllRecordFiles")));
			Set<String> entries = new HashSet<String>();
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				entries.add(e.getName());
			}
			assertTrue(entries.toString(), entries.containsAll(names));
		} finally {
			Licensee.current.setRecordPath(old);
		}
	}

	@Test
	public void simPopScreenReachesPushConnection() throws Exception {
		HttpClient c = admin;
		HttpCookie sid = null;
		// Copies the admin's session cookie out of the client's CookieManager, so the WebSocket
		// joins the same session the pop-screen push goes to.
		for (HttpCookie k : ((CookieManager) c.cookieHandler().get()).getCookieStore().getCookies()) {
			if (k.getName().equals("JSESSIONID")) {
				sid = k;
			}
		}
		final String cookie = sid.toString();
		// Holds ten messages; add throws if more arrive before they are read.
		final BlockingQueue<String> msgs = new ArrayBlockingQueue<String>(10);
		ClientEndpointConfig cfg = ClientEndpointConfig.Builder.create().configurator(new ClientEndpointConfig.Configurator() {
			@Override
			public void beforeRequest(Map<String, List<String>> headers) {
				// Sends the session cookie with the WebSocket handshake request.
				headers.put("Cookie", Arrays.asList(cookie));
			}
		}).build();
		javax.websocket.Session ws = ContainerProvider.getWebSocketContainer().connectToServer(new Endpoint() {
			@Override
			public void onOpen(javax.websocket.Session s, EndpointConfig ec) {
				s.addMessageHandler(new MessageHandler.Whole<String>() {
					@Override
					public void onMessage(String m) {
						msgs.add(m);
					}
				});
			}
		}, cfg, URI.create("ws://localhost:" + Licensee.server.getPort() + "/push"));
		try {
			String n = num();
			// The servlet answers with an empty body; the result arrives only on the push
			// connection.
			assertEquals("", AppServerTest.get(c, URL, "type", "SimPopScreen", "phnum", n, "inout", "来电"));
			// Waits up to ten seconds; null means nothing was pushed.
			String m = msgs.poll(10, TimeUnit.SECONDS);
			assertTrue(m, m != null);
			// The pushed text is URL-encoded, so it is decoded before searching for the logic
			// name, the number and the new-contact label.
			m = URLDecoder.decode(m, "UTF-8");
			assertTrue(m, m.contains("ContactPopScreenServerLogic") && m.contains(n) && m.contains("新联系人"));
		} finally {
			ws.close();
		}
	}
}
