/*
 * Authenticates the user and dispatches call-bill requests on the "type" parameter, returning JSON
 * text or streaming a CSV or zip file. A map keyed by the user's pid holds one filter per user and
 * is shared across requests. "setFilterArgs" stores that filter, and "getAllCallList",
 * "exportAllCallList" and "downloadAllRecordFiles" read it, falling back to
 * CallBillFilter.getInstance() when none is stored, so the filter must be set first for it to
 * apply. Any exception becomes a failure JSON result, and the finally block writes the result only
 * when no file has already committed the response.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.app.callBill.CallBillView;
import org.app.callBill.logic.CallBillFilter;
import org.app.contactsmanager.Contacts;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.brisarex.ArgUtils;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.zip.ZipUtils;
import org.pellevio.user.User;
import org.hibernate.Session;

@WebServlet(asyncSupported = true, urlPatterns = { "/action/CallBillServlet" })
public class CallBillServlet extends HttpServlet {
	// Shared by all requests and threads, hence the concurrent map, and registered with
	// CacheRegistry when the class loads. Each "setFilterArgs" overwrites the user's entry, and
	// nothing in this class removes entries.
	private static Map<Long, CallBillFilter> filtersByPid = new ConcurrentHashMap<>();

	static {
		CacheRegistry.register(filtersByPid);
	}

	public CallBillServlet() {
		super();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// GET is handled exactly like POST.
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html");
		response.setCharacterEncoding("utf-8");
		String result = "";
		try {
			User currUser = AuthUtils.authenticate(request, response);
			String parameter = request.getParameter("type");
			// A missing type parameter makes the string switch throw NullPointerException, which
			// the catch turns into a failure result. An unknown type leaves result empty, so the
			// body is empty.
			switch (parameter) {
			case "SimPopScreen": {
				String phnum = request.getParameter("phnum");
				String inout = request.getParameter("inout");
				// Defaults to 去电 when inout is blank. A present value must exactly match an enum
				// constant name, or valueOf throws IllegalArgumentException.
				LaiDianQuDian ldqd = LaiDianQuDian.去电;
				if (StringUtils.isNotBlank(inout)) {
					ldqd = LaiDianQuDian.valueOf(inout);
				}
				String calltime = request.getParameter("calltime");
				// A blank calltime leaves 0, and a non-numeric one throws NumberFormatException.
				long lTime = 0;
				if (StringUtils.isNotBlank(calltime)) {
					lTime = Long.parseLong(calltime);
				}

				// The current user is passed in both user positions of popupContact.
				result = CallBillService.popupContact(currUser, phnum, ldqd, lTime, currUser);
			}
				break;
			case "getDetailCallList": {
				result = getDetailCallList(request);
			}
				break;
			case "getCallList": {
				result = getCallList(request, currUser);
			}
				break;
			case "getAllCallList": {
				String pageIndex = request.getParameter("page");
				PageInfo page = new PageInfo();
				// Both page and pgSize are required. A missing or non-numeric value makes parseInt
				// throw, and the request fails with the exception message.
				page.setPageNo(Integer.parseInt(pageIndex));

				String pgSize = request.getParameter("pgSize");
				page.setPageSize(Integer.parseInt(pgSize));

				CallBillFilter cbf = filtersByPid.get(currUser.getPid());
				if (cbf == null) {
					cbf = CallBillFilter.getInstance();
				}

				SortInfo sort = SortInfo.fromRequest(request);
				result = getAllCallList(page, sort, cbf, currUser);
			}
				break;
			case "writeCallMemo": {
				result = writeCallMemo(request);
			}
				break;
			case "setFilterArgs": {
				// Builds the filter from this request's parameters and replaces any earlier filter
				// for the user. result stays empty, so the response body is empty.
				CallBillFilter cbf = CallBillFilter.getInstance(request);
				filtersByPid.put(currUser.getPid(), cbf);
			}
				break;
			case "downloadAllRecordFiles": {
				// The zip is written straight to the response, so result stays empty and is not
				// written once the response is committed. When there are no record files nothing
				// is sent, and an empty body is written.
				downloadAllRecordFiles(response, currUser);
			}
				break;
			case "editUnknowPhoneNumber": {
				result = editUnknowPhoneNumber(request, currUser);
			}
				break;
			case "exportAllCallList": {
				CallBillFilter cbf = filtersByPid.get(currUser.getPid());
				if (cbf == null) {
					cbf = CallBillFilter.getInstance();
				}
				Object[] args = new Object[] { cbf, currUser };
				String fName = "callbills" + TimeUtils.timestamp() + ".csv";

				SortInfo sort = SortInfo.fromRequest(request);
				ExportUtils.exportCsv(fName, response,
						new CallBillRecordExportSource(), sort, args);
			}
				break;
			case "exportCallListByContacts": {
				String sContactId = request.getParameter("contactId");
				// A blank or non-numeric contactId exports nothing and leaves an empty body.
				if (StringUtils.isNotBlank(sContactId)
						&& StringUtils.isNumeric(sContactId)) {
					SortInfo sort = SortInfo.fromRequest(request);
					// The order here, user first and then the contact id as a Long, must match the
					// casts on args[0] and args[1] in ContactCallBillExportSource.getRows.
					Object[] args = new Object[] { currUser,
							Long.parseLong(sContactId) };
					String fName = "contactbills" + TimeUtils.timestamp()
							+ ".csv";
					ExportUtils.exportCsv(fName, response,
							new ContactCallBillExportSource(), sort, args);
				}
			}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = JsonMapper.toJsonResult(false, e.getMessage());
		} finally {
			// 写响应内容(已经发送了文件的不再写)
			if (!response.isCommitted()) {
				PrintWriter out = response.getWriter();
				out.write(result);
				out.close();
			}
		}
	}

	// Collects the record-file path of every call bill that matches the user's stored filter into
	// a set, so each file appears once. It then zips them under the app home download folder,
	// names the zip by the current millis, and streams it as an attachment.
	public void downloadAllRecordFiles(HttpServletResponse resp, User currUser)
			throws IOException, ZipException, IllegalAccessException,
			InvocationTargetException {
		Session sess = HibernateSessions.openSession();
		try {
			String userRecPath = FileDownloadUtils.normalizePath(Licensee.current.getRecordPath());

			CallBillFilter cbf = filtersByPid.get(currUser.getPid());
			if (cbf == null) {
				cbf = CallBillFilter.getInstance();
			}
			int pageNo = 0;
			PageInfo page = new PageInfo();
			page.setPageNo(pageNo);
			Set<String> recFiles = new HashSet<>();
			// The do-while runs the first query before the total page count is known. The
			// condition reads page.getTotalPages() after each query, so page numbers 0 through
			// that total inclusive are queried; with a total of 2, pages 0, 1 and 2 are queried.
			do {
				page.setPageNo(pageNo);
				Map<Long, CallBillView> m = CallBillService.queryCallBills(sess,
						page, null, cbf, currUser);
				if (m != null) {
					for (CallBillView cbv : m.values()) {
						if (StringUtils.isNotBlank(cbv.get录音文件())) {
							// Each path is the normalized record folder plus the bill's file name,
							// and the set drops repeats.
							recFiles.add(userRecPath + cbv.get录音文件());
						}
					}
				}
				pageNo++;
			} while (pageNo <= page.getTotalPages());

			// With no record files, no zip is built and no file is sent.
			if (recFiles.size() > 0) {
				String zipFile = ArgUtils.getAppHome() + "/download/"
						+ new Date().getTime() + ".zip";
				ZipUtils.zipFiles(recFiles, zipFile);

				InputStream in = new FileInputStream(zipFile);
				FileDownloadUtils.sendFile(in, "application/zip",
						FilenameUtils.getName(zipFile), resp, true, true);
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	// Requires a numeric pid and a non-blank new number. Otherwise it returns the failure message
	// without changing data.
	public String editUnknowPhoneNumber(HttpServletRequest request,
			User currUser) {
		String sPid = request.getParameter("pid");
		String sNewPhNum = request.getParameter("newPhNum");
		if (StringUtils.isNotBlank(sPid) && StringUtils.isNumeric(sPid)
				&& StringUtils.isNotBlank(sNewPhNum)) {
			sPid = sPid.trim();
			sNewPhNum = sNewPhNum.trim();
			return CallBillService.changePhoneNumber(Long.parseLong(sPid), sNewPhNum, currUser);
		}
		return JsonMapper.toJsonResult(false, "通话记录已经不存在或新号码不能为空,请刷新后再试.");
	}

	// Sets only the page number, not the page size, unlike getAllCallList. It returns an empty
	// string rather than JSON when contactId is blank or non-numeric, when the contact is missing,
	// or when its 取电话快查In字符串() is blank.
	public String getCallList(HttpServletRequest request, User currUser)
			throws IllegalAccessException, InvocationTargetException,
			JsonMappingException, JsonGenerationException, IOException {
		String pageIndex = request.getParameter("page");
		PageInfo page = new PageInfo();
		page.setPageNo(Integer.parseInt(pageIndex));
		SortInfo sort = SortInfo.fromRequest(request);

		String sContactId = request.getParameter("contactId");
		if (StringUtils.isNotBlank(sContactId)
				&& StringUtils.isNumeric(sContactId)) {
			long contactId = Long.parseLong(sContactId);
			Session sess = HibernateSessions.openSession();
			try {
				GenericDao<Contacts> contactDao = new GenericDao<Contacts>(
						Contacts.class);
				Contacts contact = contactDao.get(sess, contactId);
				if (contact != null
						&& StringUtils.isNotBlank(contact.取电话快查In字符串())) {
					return JsonMapper.toJson(CallBillService.queryContactCallBills(sess,
							contact, page, sort, currUser));
				}
			} finally {
				sess.close();
			}
		}
		return "";
	}

	// Opens its own session and closes it even when the query or the JSON conversion throws.
	public String getAllCallList(PageInfo page, SortInfo sort,
			CallBillFilter cbf, User currUser) throws IllegalAccessException,
			InvocationTargetException, JsonMappingException,
			JsonGenerationException, IOException {
		Session dbSess = HibernateSessions.openSession();

		try {
			return JsonMapper.toJson(CallBillService.queryPaged(dbSess, page, sort, cbf,
					currUser));
		} finally {
			HibernateSessions.closeSession(dbSess);
		}
	}

	// Needs a numeric pid; otherwise it returns an empty string. A missing or non-numeric page
	// then throws from parseInt.
	public String getDetailCallList(HttpServletRequest request)
			throws IllegalAccessException, InvocationTargetException,
			JsonMappingException, JsonGenerationException, IOException {
		String pid = request.getParameter("pid");
		if (StringUtils.isNotBlank(pid) && StringUtils.isNumeric(pid)) {
			long lPid = Long.valueOf(pid);
			String pageIndex = request.getParameter("page");
			PageInfo page = new PageInfo();
			page.setPageNo(Integer.parseInt(pageIndex));
			return JsonMapper.toJson(CallBillService.getCallBillDetails(lPid, page));
		}

		return "";
	}

	// A missing or non-numeric pid returns a failure result without any update. The memo and
	// category parameters may be null and are passed on as they are.
	public String writeCallMemo(HttpServletRequest request) throws Exception {
		String pid = request.getParameter("pid");
		if (StringUtils.isNotBlank(pid) && StringUtils.isNumeric(pid)) {
			String memo = request.getParameter("备注");
			String memoType = request.getParameter("通话类别");

			CallBillService.updateMemo(Long.parseLong(pid), memo, memoType);
		} else {
			return JsonMapper.toJsonResult(false, "通话记录已经不存在,请刷新后再试.");
		}
		return JsonMapper.toJsonResult(true, "通话记要保存成功！");
	}
}
