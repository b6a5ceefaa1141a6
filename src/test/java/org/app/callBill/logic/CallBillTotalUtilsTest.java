/*
 * Tests call-bill request filtering and the daily per-operator totals report against an in-memory
 * H2 database chosen through SystemConfig. One test binds request parameters into CallBillFilter.
 * The other stores call details, queries them by day, and pivots them into one row per operator
 * with one column per date. It then checks that a query for one user returns only that operator's
 * bills.
 */
package org.app.callBill.logic;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.app.callBill.CallBillDetail;
import org.app.common.enums.ECallBillTimeFilter;
import org.app.common.enums.ETotalScope;
import org.app.contactsmanager.grid.ContactGridMgr;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pellevio.user.User;

import unnamed.HibernateSessions;
import unnamed.SystemConfig;

public class CallBillTotalUtilsTest {

	@BeforeClass
	public static void setUp() {
		// Sets the database URL before any session opens; DB_CLOSE_DELAY=-1 keeps the in-memory
		// database alive between sessions.
		SystemConfig.config.put("db.url", "jdbc:h2:mem:callBillTotalTest;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void filterBindsRequestParameters() {
		final Map<String, String[]> params = new HashMap<String, String[]>();
		params.put("page", new String[] { "2" });
		params.put("onlyCallIn", new String[] { "false" });
		params.put("timeFilter", new String[] { "LastDay" });
		params.put("ringCntFilter", new String[] { "3" });
		params.put("talkSecFilter", new String[] { "" });
		params.put("通话类别", new String[] { "售后" });
		// A dynamic proxy implements HttpServletRequest and answers only the three parameter
		// methods from the map; every other call returns null.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getParameterMap":
						return params;
					case "getParameter":
						// getParameter returns the first value, or null for an absent name.
						return params.containsKey(a[0]) ? params.get(a[0])[0] : null;
					case "getParameterValues":
						return params.get(a[0]);
					default:
						return null;
					}
				});
		CallBillFilter f = CallBillFilter.getInstance(req);
		assertEquals(2, f.getPage());
		assertFalse(f.isOnlyCallIn());
		// The test expects onlyCallIn=false to make isOnlyCallOut true, and the empty
		// talkSecFilter to become null.
		assertTrue(f.isOnlyCallOut());
		assertEquals(ECallBillTimeFilter.LastDay, f.getTimeFilter());
		assertEquals(Integer.valueOf(3), f.getRingCntFilter());
		assertNull(f.getTalkSecFilter());
		assertEquals("售后", f.get通话类别());
	}

	@Test
	public void reportPivotsStoredCallBills() {
		Session sess = HibernateSessions.openSession();
		try {
			sess.beginTransaction();
			sess.save(detail("话务员甲", 920010102090000L, 60));
			sess.save(detail("话务员甲", 920010102100000L, 30));
			// 3661 seconds is 1 hour, 1 minute and 1 second, shown below as 01:01:01.
			sess.save(detail("话务员乙", 920010101080000L, 3661));
			sess.getTransaction().commit();
			List<Map<String, Object>> rows = CallBillTotalUtils.normalizeRows(
					CallBillTotalUtils.queryCallBills(sess, ETotalScope.天, 920010101000000L, 920010131000000L, null));
			List<Map<String, String>> cols = CallBillTotalUtils.buildHeaderColumns(rows, "dt", "cn", "日期");
			// The header lists the name column dt_cn first, then one dt_yyyyMMdd column for each
			// day that has data.
			assertEquals(Arrays.asList("dt_cn", "dt_20010101", "dt_20010102"), CallBillTotalUtils.extractDataIndexes(cols));
			assertEquals("日期", cols.get(0).values().iterator().next());
			Map<String, Map<String, String>> byName = new HashMap<String, Map<String, String>>();
			for (Map<String, String> r : CallBillTotalUtils.pivotRows(rows, "dt", "cn", "tc", "00:00:00")) {
				byName.put(r.get("dt_cn"), r);
			}
			// Operator 甲 has 60 + 30 = 90 s on 2 January, shown as 00:01:30; a day with no calls
			// gets the fill value 00:00:00.
			assertEquals("00:01:30", byName.get("话务员甲").get("dt_20010102"));
			assertEquals("00:00:00", byName.get("话务员甲").get("dt_20010101"));
			assertEquals("01:01:01", byName.get("话务员乙").get("dt_20010101"));
			// 指定话务员: 只统计他的话单
			sess.beginTransaction();
			CallBillDetail own = detail("话务员丙", 920010103090000L, 5);
			// Only this record carries 话务pid 7, so a query made as user 7 returns a single row.
			own.set话务pid(7L);
			sess.save(own);
			sess.getTransaction().commit();
			User u = new User();
			u.setPid(7L);
			rows = CallBillTotalUtils.queryCallBills(sess, ETotalScope.天, 920010101000000L, 920010131000000L, u);
			assertEquals(1, rows.size());
			assertEquals("话务员丙", rows.get(0).get("cn"));
		} finally {
			HibernateSessions.closeSession(sess);
		}
		// Runs both classes' main methods after the session is closed; the test only requires that
		// they return without throwing.
		CallBillTotalUtils.main(new String[0]);
		ContactGridMgr.main(new String[0]);
	}

	private static CallBillDetail detail(String staff, long start, int sec) {
		CallBillDetail d = new CallBillDetail();
		d.set话务人(staff);
		d.set通话起始时间(start);
		d.set通话时长(sec);
		return d;
	}
}
