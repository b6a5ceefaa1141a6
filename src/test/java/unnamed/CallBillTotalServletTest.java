/*
 * Checks the call-total report servlet against two calls seeded for one freshly named operator,
 * five minutes before the run and 65 seconds long in total. It reuses CallBillServletTest's
 * server, logged-in admin client and seeding helpers, so that class's setUp runs first. opRow
 * picks this operator's row out of a JSON report and fails when no row has it.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.net.http.HttpClient;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.brisarex.enums.LaiDianQuDian;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pellevio.user.User;

public class CallBillTotalServletTest {
	static final String URL = "/action/CallBillTotalServlet";
	private static HttpClient admin;
	private static String op;

	@BeforeClass
	public static void setUp() throws Exception {
		CallBillServletTest.setUp();
		admin = CallBillServletTest.admin;
		// A clock suffix keeps the operator name new on each run, so its row counts only these two
		// calls.
		op = "cbt" + System.nanoTime() % 100000;
		User u = CallBillServletTest.user(op, false);
		// 5分钟前的两个通话, 共65秒
		long t = TimeUtils.toLong(new Date(System.currentTimeMillis() - 5 * 60 * 1000L));
		CallBillServletTest.saveBill(CallBillServletTest.num(), LaiDianQuDian.来电, t, 60, u, "");
		CallBillServletTest.saveBill(CallBillServletTest.num(), LaiDianQuDian.去电, t, 5, u, "");
	}

	/** 报表中本测试话务员的那一行 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> opRow(String... params) throws Exception {
		String r = AppServerTest.get(admin, URL, params);
		Map<String, Object> m = CallBillServletTest.json(r);
		assertTrue(r, Boolean.TRUE.equals(m.get("success")));
		// Report rows sit under data.data; a row matches when any of its values equals the
		// operator name.
		for (Map<String, Object> row : (List<Map<String, Object>>) ((Map<String, Object>) m.get("data")).get("data")) {
			if (row.containsValue(op)) {
				return row;
			}
		}
		throw new AssertionError(r);
	}

	@Test
	public void reportJsonPerScope() throws Exception {
		for (String scope : new String[] { "时", "天", "月", "年" }) {
			Map<String, Object> row = opRow("action", "total", "scope", scope, "amount", "1");
			// 60 + 5 seconds must show as 00:01:05 in each scope.
			assertTrue(scope + row, row.containsValue("00:01:05"));
		}
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, -5);
		// The custom range uses the calls' own date (now minus five minutes), so a run just after
		// midnight still finds them.
		String day = String.format("%tF", c);
		Map<String, Object> row = opRow("action", "total", "scope", "自定义", "startDate", day, "startHour", "0", "endDate", day,
				"endHour", "23");
		assertTrue(row.toString(), row.containsValue("00:01:05"));
		// 话务员横向: 话务员为列
		String r = AppServerTest.get(admin, URL, "action", "total", "scope", "年", "amount", "1", "showType", "话务员横向");
		assertTrue(r, r.contains("\"dataIndex\":\"cn_" + op + "\"") && r.contains("\"cn_" + op + "\":\"00:01:05\""));
		// 没有通话的时段: 空表
		r = AppServerTest.get(admin, URL, "action", "total", "scope", "自定义", "startDate", "1999-01-01", "startHour", "0",
				"endDate", "1999-01-01", "endHour", "23");
		// A range with no calls still answers success, with an empty data list.
		assertTrue(r, r.startsWith("{\"success\":true") && r.contains("\"data\":[]"));
	}

	@Test
	public void reportCsv() throws Exception {
		// Without action=total the servlet answers CSV instead of JSON.
		String csv = AppServerTest.get(admin, URL, "scope", "天", "amount", "1");
		assertTrue(csv, csv.startsWith("\"话务员\","));
		assertTrue(csv, csv.contains("\"" + op + "\",") && csv.contains("\"00:01:05\""));
	}
}
