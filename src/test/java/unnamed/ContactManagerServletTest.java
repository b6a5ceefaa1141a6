/*
 * Exercises the contact-manager servlet over HTTP through TestHttp. Each request picks an action
 * with its "type" parameter, and most assertions match substrings of the JSON reply. setUp starts
 * the server once and saves a contact group, and every test passes that group's id as the owning
 * group, so all tests share one database and one admin session. Contacts are created through add,
 * which returns the new pid taken from the reply's data field; later calls reuse that pid. The
 * last test logs in a second user on its own client and checks which write actions reach the
 * admin's contacts and memos.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpClient;
import java.util.List;

import org.app.common.enums.EDeviceBindType;
import org.app.contactsmanager.tree.ContactTreeNode;
import org.app.sms.SmsBox;
import org.brisarex.enums.ESmsDirection;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pellevio.user.User;

public class ContactManagerServletTest {

	private static final String CMS = "/action/ContactManagerServlet";
	/**
	 * Id of the group saved in setUp and shared by every test in this class, so queries scoped to
	 * it also see contacts added by the other tests; searchAndLists filters by surname as well,
	 * and only it adds that surname.
	 */
	private static long group;

	@BeforeClass
	public static void setUp() throws Exception {
		TestHttp.start();
		ContactTreeNode node = new ContactTreeNode();
		node.setText("客户组");
		// The save returns the generated identifier as an Object; the cast expects the entity to
		// have a Long id.
		group = (Long) TestHttp.save(node);
	}

	/** 新增联系人, 返回pid */
	private static String add(String name, String mobile) throws Exception {
		// Form values are strings, so the group id is sent in decimal; "所属组" places the new
		// contact in the shared group.
		String r = TestHttp.post(CMS, "type", "addOrUpdate", "姓名", name, "个人手机", mobile, "所属组", String.valueOf(group));
		// The reply itself is the assertion message, so a failure shows what the server sent.
		assertTrue(r, r.startsWith("{\"success\":true"));
		// Keeps only the digits after "data":, e.g. {"success":true,"data":42} gives "42"; if the
		// reply has no such field, replaceAll returns it unchanged.
		return r.replaceAll(".*\"data\":(\\d+).*", "$1");
	}

	@Test
	public void contactRecord() throws Exception {
		String pid = add("王小明", "13800138001");
		String r = TestHttp.post(CMS, "type", "getContactById", "pid", pid);
		// The reply must carry the name and mobile number but must not contain the "电话快查" key.
		assertTrue(r, r.contains("\"姓名\":\"王小明\"") && r.contains("13800138001") && !r.contains("电话快查"));
		// Sending the existing pid turns addOrUpdate into an update; the next line checks that the
		// new unit name was stored.
		TestHttp.post(CMS, "type", "addOrUpdate", "pid", pid, "姓名", "王小明", "单位名称", "星光公司");
		assertTrue(TestHttp.post(CMS, "type", "getContactById", "pid", pid).contains("星光公司"));
		// The lookup number is written with dashes, so this passes only if the servlet matches it
		// to the stored plain mobile number.
		assertTrue(TestHttp.post(CMS, "type", "getContactByPhNum", "phNum", "138-0013-8001").contains("王小明"));
		TestHttp.post(CMS, "type", "delete", "pid", pid);
		// After delete, fetching by the same pid reports success false instead of a record.
		assertTrue(TestHttp.post(CMS, "type", "getContactById", "pid", pid).contains("\"success\":false"));
	}

	private static String dataPid(String json) {
		// Unlike the pattern in add, (?s) lets the dots span line breaks, and the lazy .*? stops
		// at the first "pid": in the reply, e.g. [{"pid":7},{"pid":9}] gives "7".
		return json.replaceAll("(?s).*?\"pid\":(\\d+).*", "$1");
	}

	@Test
	public void searchAndLists() throws Exception {
		add("张三", "13800138002");
		add("张四", "13900139003");
		String g = String.valueOf(group);
		String r = TestHttp.post(CMS, "type", "getMemberByXingShiPyIndex", "xing", "张", "groupValue", g, "page", "1", "pgSize", "10");
		// totalCount 2 holds only if exactly the two contacts added above carry this surname in
		// the group.
		assertTrue(r, r.contains("\"totalCount\":2") && r.contains("张三") && r.contains("张四"));
		// The pinyin initial Z within the same group counts the same two contacts.
		assertTrue(TestHttp.post(CMS, "type", "getXingByPyIndex", "pIdx", "Z", "groupValue", g).contains("\"count\":2"));
		// The fuzzy search is not limited to the group; the second contact's unique number must
		// match it alone.
		r = TestHttp.post(CMS, "type", "FuzzyQueryGyKey", "qKey", "13900139003", "page", "1");
		assertTrue(r, r.contains("张四") && !r.contains("张三"));
		// Passes only while the second add is the most recent contact change.
		assertTrue(TestHttp.post(CMS, "type", "getLastModiLXR").contains("张四"));
		assertTrue(TestHttp.post(CMS, "type", "getChangylxr").startsWith("{\"success\":true"));
		// Upper-casing makes the check independent of the letter case the servlet uses for the
		// initials.
		assertTrue(TestHttp.post(CMS, "type", "getPinyin", "hanzi", "张三").toUpperCase().contains("ZS"));
	}

	@Test
	public void dialMenus() throws Exception {
		String pid = add("李五", "13800138005");
		assertTrue(TestHttp.post(CMS, "type", "getFullPhoneNums", "phoneNum", "13800138005").contains("\"phoneNum\":\"13800138005\""));
		// This action takes the contact's pid under the name "uid".
		String r = TestHttp.post(CMS, "type", "getContactsAddressList", "uid", pid);
		assertTrue(r, r.contains("个人手机") && r.contains("13800138005"));
	}

	@Test
	public void bulkActions() throws Exception {
		// A fresh group, so the change and delete counts below cover only its three contacts.
		ContactTreeNode node = new ContactTreeNode();
		node.setText("批量组");
		String g = String.valueOf(TestHttp.save(node));
		String[] ids = new String[3];
		for (int i = 0; i < 3; i++) {
			// Mobile numbers are the prefix plus the index, giving 13800138100, 13800138101 and
			// 13800138102.
			ids[i] = TestHttp.post(CMS, "type", "addOrUpdate", "姓名", "周" + i, "个人手机", "1380013810" + i, "所属组", g)
					.replaceAll(".*\"data\":(\\d+).*", "$1");
		}
		// Page 1 with page size 2 touches only two of the three contacts, hence "共修改了2个".
		assertTrue(TestHttp.post(CMS, "type", "batchModifyOnPage", "groupValue", g, "fieldName", "重要度", "fieldValue", "高", "page", "1", "pgSize", "2").contains("共修改了2个"));
		// Page size 0 on batchModifyAll is expected to cover the whole group, so all three are
		// changed.
		assertTrue(TestHttp.post(CMS, "type", "batchModifyAll", "groupValue", g, "fieldName", "重要度", "fieldValue", "中", "pgSize", "0").contains("共修改了3个"));
		// Ids are sent comma-joined; two ids give "2个客户".
		assertTrue(TestHttp.post(CMS, "type", "batchEditContactsByIds", "ids", ids[0] + "," + ids[1], "fieldName", "单位名称", "fieldValue", "海天").contains("2个客户"));
		assertTrue(TestHttp.post(CMS, "type", "getContactById", "pid", ids[1]).contains("海天"));
		Session sess = HibernateSessions.openSession();
		// The admin user's pid is read straight from the database to serve as the allocation
		// target; uniqueResult expects one such row.
		String admin = String.valueOf(sess.createQuery("select pid from User where userName = 'admin'").uniqueResult());
		HibernateSessions.closeSession(sess);
		assertTrue(TestHttp.post(CMS, "type", "advAllocationByIds", "ids", ids[0], "allocStr", admin).contains("1个客户"));
		// Allocating by group counts all three contacts, including the one allocated by id just
		// before.
		assertTrue(TestHttp.post(CMS, "type", "advAllocation", "groupValue", g, "allocStr", admin, "pgSize", "0").contains("3个客户"));
		String r = TestHttp.post(CMS, "type", "exportAllMobileNumsToSendSms", "groupValue", g);
		// The group export must include the first and last numbers of the three.
		assertTrue(r, r.contains("13800138100") && r.contains("13800138102"));
		// Exporting by a single id instead of a group; the pattern accepts the number anywhere in
		// a reply without line breaks.
		assertTrue(TestHttp.post(CMS, "type", "exportAllMobileNumsToSendSms", "ids", ids[2]).matches(".*13800138102.*") );
		assertTrue(TestHttp.post(CMS, "type", "deleteContactsByIds", "ids", ids[0]).contains("1个联系人"));
		// One contact is already gone, so deleting by group removes the remaining two.
		assertTrue(TestHttp.post(CMS, "type", "deleteContactsByGroup", "groupValue", g).contains("2个联系人"));
	}

	@Test
	public void talkMemos() throws Exception {
		String pid = add("孙六", "13800138006");
		// Saves a memo for the contact together with appointment start and end fields and a
		// summary.
		String r = TestHttp.post(CMS, "type", "addOrUpdateJiaoLiuJiLu", "所属联系人", pid, "沟通内容", "谈了报价", "预约开始时间_YMD", "2026-12-20",
				"预约开始时间_HMS", "10:00", "预约结束时间_YMD", "2026-12-20", "预约结束时间_HMS", "11:00", "预约概要", "回访报价");
		assertTrue(r, r.startsWith("{\"success\":true"));
		r = TestHttp.post(CMS, "type", "getJiaoLiuJiLu", "contactId", pid, "page", "1");
		assertTrue(r, r.contains("\"totalCount\":1") && r.contains("谈了报价"));
		// The list holds only this memo, so its first pid is the memo's own id.
		String memo = dataPid(r);
		Session sess = HibernateSessions.openSession();
		// A memo with a summary is expected to own exactly one calendar entry, found by the memo
		// pid and titled with the summary.
		List<org.app.calendar.Calendar> cals = CalendarService.findByAssPid(sess, Long.valueOf(memo));
		HibernateSessions.closeSession(sess);
		assertEquals(1, cals.size());
		assertEquals("回访报价", cals.get(0).getTitle());
		assertTrue(TestHttp.post(CMS, "type", "getJiaoLiuJiLuByPid", "pid", memo).contains("谈了报价"));
		// An empty pIdx leaves the initial unfiltered; totalCount 1 requires that no other memo
		// contains "报价".
		assertTrue(TestHttp.post(CMS, "type", "TalkMemoQueryByKey", "qKey", "报价", "pIdx", "", "page", "1", "pgSize", "10").contains("\"totalCount\":1"));
		assertTrue(TestHttp.post(CMS, "type", "getLastTalkLXR").contains("孙六"));
		// Updating the memo with an empty summary must remove its linked calendar entry, which the
		// next query checks.
		TestHttp.post(CMS, "type", "addOrUpdateJiaoLiuJiLu", "pid", memo, "预约概要", "");
		sess = HibernateSessions.openSession();
		assertEquals(0, CalendarService.findByAssPid(sess, Long.valueOf(memo)).size());
		HibernateSessions.closeSession(sess);
		TestHttp.post(CMS, "type", "delJiaoLiuJiLU", "pid", memo);
		// After delJiaoLiuJiLU the contact has no memos left.
		assertTrue(TestHttp.post(CMS, "type", "getJiaoLiuJiLu", "contactId", pid, "page", "1").contains("\"totalCount\":0"));
	}

	@Test
	public void reindexSmsAndLayout() throws Exception {
		String pid = add("吴七", "13800138007");
		assertTrue(TestHttp.post(CMS, "type", "reindex").contains("客户索引重建已经完成"));
		SmsBox sms = new SmsBox();
		sms.set接收号码("13800138007");
		// The receiver id is the number parsed and converted to compact form by the app's
		// phone-number utility; the SMS is saved to the database directly, not through the
		// servlet.
		sms.set接收号码ID(Licensee.phoneNumberUtil.toCompact(Licensee.phoneNumberUtil.parse("13800138007")));
		sms.set短信方向(ESmsDirection.发送);
		sms.set内容("您好,吴七");
		TestHttp.save(sms);
		// The contact pid goes in as "uid", and the saved outgoing message must be found through
		// the contact's mobile number.
		String r = TestHttp.post(CMS, "type", "getAllSmsByContact", "uid", pid, "page", "1");
		assertTrue(r, r.contains("\"totalCount\":1") && r.contains("您好,吴七"));
		assertTrue(TestHttp.post(CMS, "type", "saveGridLayout", "showColumns", "姓名,个人手机", "sortName", "姓名", "sortType", "ASC").contains("布局保存成功"));
		assertTrue(TestHttp.post(CMS, "type", "getGridLayout").contains("姓名,个人手机"));
		assertTrue(TestHttp.post(CMS, "type", "removeGridLayout").contains("布局重置成功"));
		// Once the layout is removed, asking for it again reports success false.
		assertTrue(TestHttp.post(CMS, "type", "getGridLayout").startsWith("{\"success\":false"));
	}

	@Test
	public void userChangesOnlyContactsInItsReach() throws Exception {
		// The user is saved straight to the database with the MD5 hex of its password and a device
		// binding type.
		User u = new User();
		u.setUserName("cms17");
		u.setPwdMD5(AuthUtils.md5Hex("123"));
		u.setDevBindType(EDeviceBindType.选择绑定);
		TestHttp.save(u);
		// A separate client, so its requests carry their own session instead of the admin's.
		HttpClient clerk = AppServerTest.browser();
		// The credentials travel with the first request, and the contact created here belongs to
		// this user's reach.
		String mine = TestHttp.post(clerk, CMS, "type", "addOrUpdate", "姓名", "郑自己", "个人手机", "13800138031", "userName", "cms17", "password", "123")
				.replaceAll(".*\"data\":(\\d+).*", "$1");
		// These two contacts and the memo are created through the admin session.
		String a = add("郑甲", "13800138032");
		String b = add("郑乙", "13800138033");
		TestHttp.post(CMS, "type", "addOrUpdateJiaoLiuJiLu", "所属联系人", a, "沟通内容", "郑甲的记录");
		String memo = dataPid(TestHttp.post(CMS, "type", "getJiaoLiuJiLu", "contactId", a, "page", "1"));
		// 别人的联系人和交流记录: 不删, 不改
		TestHttp.post(clerk, CMS, "type", "delete", "pid", a);
		// Deleting a contact outside the user's reach reports zero deleted.
		assertTrue(TestHttp.post(clerk, CMS, "type", "deleteContactsByIds", "ids", b).contains("0个联系人"));
		assertTrue(TestHttp.post(clerk, CMS, "type", "batchEditContactsByIds", "ids", a, "fieldName", "单位名称", "fieldValue", "郑家").contains("0个客户"));
		// Neither this field update nor the memo delete below is checked by its reply; the admin
		// reads that follow show that nothing changed.
		TestHttp.post(clerk, CMS, "type", "addOrUpdate", "pid", a, "单位地址", "郑路");
		TestHttp.post(clerk, CMS, "type", "delJiaoLiuJiLU", "pid", memo);
		String r = TestHttp.post(CMS, "type", "getContactById", "pid", a);
		assertTrue(r, r.contains("\"success\":true") && !r.contains("郑家") && !r.contains("郑路"));
		assertTrue(TestHttp.post(CMS, "type", "getContactById", "pid", b).contains("\"success\":true"));
		assertTrue(TestHttp.post(CMS, "type", "getJiaoLiuJiLu", "contactId", a, "page", "1").contains("\"totalCount\":1"));
		// 自己的照常改和删
		assertTrue(TestHttp.post(clerk, CMS, "type", "batchEditContactsByIds", "ids", mine, "fieldName", "单位名称", "fieldValue", "郑家").contains("1个客户"));
		assertTrue(TestHttp.post(clerk, CMS, "type", "deleteContactsByIds", "ids", mine).contains("1个联系人"));
	}
}
