/*
 * Tests contact import from uploaded CSV and vCard files through the import servlet, checking the
 * results through the contact manager servlet and the database. setUp finds the pid of the
 * customer group root made on first start, and imports file contacts under it. Each file is
 * uploaded first; the server path that comes back is then passed to the column-list, preview and
 * import calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.app.contactsmanager.importer.log.ImportLog;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

public class ContactImportTest {

	private static final String CIS = "/servlet/ContactImportServlet";
	private static final String CMS = "/action/ContactManagerServlet";
	private static String group;

	@BeforeClass
	public static void setUp() throws Exception {
		TestHttp.start();
		// 首次启动建的客户分组根结点
		Session sess = HibernateSessions.openSession();
		// uniqueResult expects exactly one node with that text.
		group = String.valueOf(sess.createQuery("select pid from ContactTreeNode where text = :text").setParameter("text", "客户").uniqueResult());
		HibernateSessions.closeSession(sess);
	}

	/** 上传文件, 返回服务器上的完整路径 */
	private static String upload(String name, String text) throws Exception {
		String r = TestHttp.upload("/servlet/UploaderServlet", name, text.getBytes(StandardCharsets.UTF_8));
		// The upload reply is a JavaScript-style object, not strict JSON, so the path is cut out
		// of its fullPath field with a regex.
		assertTrue(r, r.startsWith("{success:true, fileCharset:'UTF-8'"));
		return r.replaceAll(".*fullPath:'([^']*)'.*", "$1");
	}

	@Test
	public void uploadRefusesOtherTypes() throws Exception {
		String r = TestHttp.upload("/servlet/UploaderServlet", "a.txt", "x".getBytes());
		assertTrue(r, r.contains("文件只能为CSV格式或VCF格式."));
		// The charset list offered for import must include UTF-8.
		assertTrue(TestHttp.post(CIS, "type", "getCharsList").contains("\"UTF-8\""));
	}

	@Test
	public void csvPreviewAndImport() throws Exception {
		// An existing customer whose mobile matches the second CSV row, so that row merges into it
		// instead of creating a contact.
		TestHttp.post(CMS, "type", "addOrUpdate", "姓名", "老客户", "个人手机", "13700137000", "所属组", group);
		// Four data rows: a new contact, one matching the existing customer, one with only a
		// company, and one whose phone fields are text; the import expects 2 successes and 2
		// failures.
		String path = upload("c.csv", "姓名,手机,单位,座机\n赵一,13700137001,甲公司,\n钱二,137-0013-7000,乙公司,0571-86001234\n,,丙公司,\n孙三,见备注,戊公司,见备注\n");
		String r = TestHttp.post(CIS, "type", "getCsVComboxList", "csvFileName", path, "charsetType", "UTF-8");
		// The column list pairs header names with zero-based indexes; 单位 is index 2.
		assertTrue(r, r.contains("{\"text\":\"单位\",\"value\":\"2\"}"));
		// Shared field-to-column mapping; concat adds the type for each call, so preview and
		// import read the same mapping.
		String[] p = { "fileName", path, "charsetType", "UTF-8", "firstLineHeader", "true", "categroyPid", group,
				"dupStrategy", "全部", "姓名", "0", "个人手机", "1", "单位名称", "2", "单位座机", "3", "个人手机_BP", "true", "单位座机_BT", "true" };
		r = TestHttp.post(CIS, concat(p, "type", "getCSVPreviewJson"));
		assertTrue(r, r.contains("赵一") && r.contains("钱二") && r.contains("孙三"));
		r = TestHttp.post(CIS, concat(p, "type", "CSVContactsImport"));
		assertTrue(r, r.contains("共导入成功[2]条,失败[2]条"));
		assertTrue(TestHttp.post(CMS, "type", "getContactByPhNum", "phNum", "13700137001").contains("赵一"));
		// 合并到老客户的号码与其它称谓可以直接查到
		assertTrue(TestHttp.post(CMS, "type", "getContactByPhNum", "phNum", "0571-86001234").contains("老客户"));
		assertTrue(TestHttp.post(CMS, "type", "FuzzyQueryGyKey", "qKey", "钱二", "page", "1").contains("老客户"));
		Session sess = HibernateSessions.openSession();
		// The newest import log by pid is taken as this import's; its error file lies next to the
		// uploaded file.
		ImportLog log = (ImportLog) sess.createQuery("from ImportLog order by pid desc").setMaxResults(1).uniqueResult();
		HibernateSessions.closeSession(sess);
		String err = new String(Files.readAllBytes(new File(new File(path).getParent(), log.genErrLogFn()).toPath()));
		// The error file names the company-only row and notes the merge, and the log counts two
		// failures.
		assertTrue(err, err.contains("丙公司") && err.contains("已经合并到现有客户老客户") && log.getFailCnt() == 2);
	}

	@Test
	public void vCardPreviewAndImport() throws Exception {
		// Four cards, one with no phone at all, which the preview leaves out.
		String path = upload("c.vcf", "BEGIN:VCARD\nVERSION:3.0\nFN:冯八\nORG:丁公司\nTEL;TYPE=CELL:13600136001\nEND:VCARD\n"
				+ "BEGIN:VCARD\nVERSION:3.0\nFN:陈九\nTEL;TYPE=WORK:010-62345678\nEND:VCARD\n"
				+ "BEGIN:VCARD\nVERSION:3.0\nFN:无号码\nEND:VCARD\n"
				+ "BEGIN:VCARD\nVERSION:3.0\nFN:褚十\nTEL;TYPE=HOME:见备注\nEND:VCARD\n");
		assertTrue(TestHttp.post(CIS, "type", "getVCardPreviewText", "csvFileName", path, "charsetType", "UTF-8").contains("丁公司"));
		String r = TestHttp.post(CIS, "type", "getVCardPreviewJson", "csvFileName", path, "charsetType", "UTF-8");
		assertTrue(r, r.contains("冯八") && r.contains("陈九") && r.contains("褚十") && !r.contains("无号码"));
		assertTrue(TestHttp.post(CIS, "type", "VCardContactsImport", "csvFileName", path, "charsetType", "UTF-8").contains("联系人导入成功."));
		// The imported work number is found by its compact form, without the dash.
		assertTrue(TestHttp.post(CMS, "type", "getContactByPhNum", "phNum", "01062345678").contains("陈九"));
	}

	@Test
	public void comboListNeedsLoginAndErrorsAreEscaped() throws Exception {
		String path = upload("h.csv", "姓名,手机\n");
		// 没有登录的请求(不带Cookie)什么也读不到
		String r = TestHttp.post(HttpClient.newHttpClient(), CIS, "type", "getCsVComboxList", "charsetType", "UTF-8", "csvFileName", path);
		assertEquals("", r);
		r = TestHttp.post(CIS, "type", "getCsVComboxList", "csvFileName", "R&D客户.csv", "charsetType", "UTF-8");
		// The bad file name is echoed with & escaped as &amp;.
		assertTrue(r, r.startsWith("{\"success\":false") && r.contains("R&amp;D客户.csv"));
	}

	@Test
	public void nameNoteOnlyForAnotherName() throws Exception {
		// p1 is saved with a name, p2 with a number only.
		String p1 = TestHttp.post(CMS, "type", "addOrUpdate", "姓名", "周老板", "个人手机", "13700137199", "所属组", group).replaceAll(".*\"data\":(\\d+).*", "$1");
		String p2 = TestHttp.post(CMS, "type", "addOrUpdate", "个人手机", "13700137198", "所属组", group).replaceAll(".*\"data\":(\\d+).*", "$1");
		// The first row has no name, so nothing is noted on p1; the second gives p2's number a
		// name, which nameConflict 备注 keeps as 其它称谓 on p2.
		String path = upload("n.csv", "姓名,手机\n,13700137199\n吴名,13700137198\n");
		TestHttp.post(CIS, "type", "CSVContactsImport", "fileName", path, "charsetType", "UTF-8", "firstLineHeader", "true", "categroyPid", group,
				"dupStrategy", "全部", "nameConflict", "备注", "姓名", "0", "个人手机", "1");
		String r = TestHttp.post(CMS, "type", "getContactById", "pid", p1);
		assertTrue(r, r.contains("周老板") && !r.contains("其它称谓"));
		r = TestHttp.post(CMS, "type", "getContactById", "pid", p2);
		assertTrue(r, r.contains("其它称谓:吴名"));
	}

	private static String[] concat(String[] a, String... b) {
		// Copies a into a longer array and appends b after it.
		String[] r = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}
}
