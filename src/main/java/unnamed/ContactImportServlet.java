/*
 * Handles contact-import POSTs for a logged-in user: the type parameter selects a CSV or vCard
 * handler that previews or imports a file already in the app's upload/tmp directory, or one of two
 * lookups (CSV column combo list, charset names). Each file handler first checks the supplied file
 * name with checkUploadedFile and returns a string. doPost writes that string, or an escaped JSON
 * failure, as the whole response.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.importer.ContactImportTempl;
import org.app.contactsmanager.importer.ImportParameter;
import org.app.contactsmanager.importer.log.ImportLog;
import org.brisarex.ArgUtils;
import org.pellevio.user.User;

@WebServlet(urlPatterns = { "/servlet/ContactImportServlet" }, asyncSupported = true)
public class ContactImportServlet extends HttpServlet {
	 
	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
 
		resp.setContentType("text/html");
		resp.setCharacterEncoding("utf-8");
		PrintWriter out = resp.getWriter(); 
		String result = "";
		try {
			String type = req.getParameter("type");
			// A type matching no case leaves result empty, so the response body is empty; a
			// missing type throws in the switch and is reported through the catch below.
			switch (type) {
			case "CSVContactsImport":
			case "getCSVPreviewJson":
				result = CSVContactsPreviewOrImport(type,req);
				break;
			case "VCardContactsImport":
			case "getVCardPreviewJson":
			case "getVCardPreviewText":
				result = VCardContactsPriviewOrImport(type,req);
				break;
				
			case "getCsVComboxList":
				result = getCsVComboxList(req);
				break;
			case "getCharsList":
				result = JsonMapper.toJson(CharsetDetector.getCharsetNames());
				break;
			} 
		} catch (Exception e) {
			e.printStackTrace();
			// The message is HTML-escaped because the response is sent as text/html.
			result = JsonMapper.toJsonResult(false, StringUtils.replaceEach(e.getMessage(),
					new String[] { "&", "<", ">" }, new String[] { "&amp;", "&lt;", "&gt;" }));
		} finally {
			out.print(result);
			out.flush();
			out.close();
		} 
	} 
	
	
	public String getCsVComboxList(HttpServletRequest req) throws Exception{
		// With no current user the caller gets an empty body rather than an error.
		if (AuthUtils.getCurrentUser(req) == null) {
			return "";
		}
		String csvFileName = req.getParameter("csvFileName");
		String charsetType = req.getParameter("charsetType");
		checkUploadedFile(csvFileName);
		// Charset.forName throws for a missing or unknown charsetType; doPost turns that into a
		// failure result.
		return JsonMapper.toJsonResult(true,CharsetComboBuilder.toComboList(CsvColumnReader.readHeaders(csvFileName, Charset.forName(charsetType))));
	}

	// Lets null through unchecked. A bare name such as "a1b2.csv" (no slash or backslash, not "."
	// or "..") is accepted without resolving it. Any other name must resolve canonically inside
	// the upload/tmp base, so "/etc/x.csv" or "../x.csv" throws.
	private static void checkUploadedFile(String fileName) throws IOException {
		if (fileName == null) {
			return;
		}
		File base = new File((ArgUtils.getAppHome() + "/upload/tmp/").replace('\\', '/')).getCanonicalFile();
		boolean bareName = fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0
				&& !fileName.equals("..") && !fileName.equals(".");
		if (!bareName && !new File(fileName).getCanonicalFile().toPath().startsWith(base.toPath())) {
			throw new IOException("无效的文件名");
		}
	}
	
	
	public String CSVContactsPreviewOrImport(String type,HttpServletRequest req) throws Exception{ 
		String result = "";
		User operator = AuthUtils.getCurrentUser(req);
		if (operator != null) {
			checkUploadedFile(req.getParameter("fileName"));
			ImportParameter params = new ImportParameter();
			GenericDao.initClassMember(null, req, params);

			ContactImportTempl template = new ContactImportTempl();
			GenericDao.initClassMember(null, req, template);

			// "getCSVPreviewJson" takes the preview branch; "CSVContactsImport" falls to the
			// import branch.
			if (type.endsWith("PreviewJson")) {
				// json预览
				result = JsonMapper.toJsonResult(true, ContactImporter
						.previewImport(params, JsonMapper.toJson(template)));
			} else {
				// 导入
				ContactImporter importer = new ContactImporter();
				ImportLog importLog = importer.importContacts(params,
						JsonMapper.toJson(template), operator);
				// The reply reports success and failure counts from the import log; per-row
				// failure reasons are left to the import log.
				result = JsonMapper.toJsonResult(true,"资料导入完成.\n共导入成功[" + importLog.getSuccessCnt()
						+ "]条,失败[" + importLog.getFailCnt() + "]条.失败原因请参考导入日志功能.");
			}
		}
		return result;
	}

	public  String VCardContactsPriviewOrImport(String type,HttpServletRequest req) throws Exception{

		String result = "";
		User operator = AuthUtils.getCurrentUser(req);
		if (operator != null) {
			String csvFileName = req.getParameter("csvFileName");
			String charsetType = req.getParameter("charsetType");
			
			checkUploadedFile(csvFileName);
			
			// The group IDs come from a request parameter whose name is in Chinese.
			String[] groupIds = req.getParameterValues("所属组ID");

			ContactImportTempl template = new ContactImportTempl();
			GenericDao.initClassMember(null, req, template);
			 
			// The exact text-preview type is tested before the suffix check, so
			// "getVCardPreviewJson" lands in the JSON preview and only "VCardContactsImport"
			// reaches the import.
			if (type.equals("getVCardPreviewText")) { 
				result = JsonMapper.toJsonResult(true,VCardImporter.readVCardSummary(csvFileName,charsetType));
			} else {
				if (type.endsWith("PreviewJson")) {
					// json预览
					result = JsonMapper.toJsonResult(true,VCardImporter
							.previewVCards(csvFileName,charsetType));
				} else {
					// 导入 
					VCardImporter.importVCards(csvFileName,
							charsetType,operator);
					result = JsonMapper.toJsonResult(true,"联系人导入成功.");
				}
			}
		}
		return result;
	}
	
}
