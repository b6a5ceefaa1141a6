/*
 * Handles POST requests to one contact-management endpoint: it picks an action from the "type"
 * request parameter and returns that action's outcome as a JSON string. doPost authenticates the
 * caller, dispatches to one handler, and writes the string the handler produced, or a failure
 * envelope built from any exception's message. Most handlers read request parameters, open their
 * own Hibernate session, delegate to ContactSaver, TalkMemoService, ContactQueryUtils or
 * GridLayoutDao, and close the session in a finally block. Data access is scoped to the current
 * user, either through accessible user ids or through the user's field filters. The only shared
 * mutable state is a static flag that keeps index rebuilds from overlapping.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.app.common.enums.ECalNoticeType;
import org.app.common.enums.ECalendarSource;
import org.app.contactsmanager.ContactTalkMemo;
import org.app.contactsmanager.Contacts;
import org.app.contactsmanager.phone.DialMenuItem;
import org.app.sms.SmsBox;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.brisarex.LogicException;
import org.brisarex.arguments.GridDisplayParameter;
import org.pellevio.user.User;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebServlet(urlPatterns = "/action/ContactManagerServlet", asyncSupported = true)
public class ContactManagerServlet extends HttpServlet {
	protected static final Logger logger = LoggerFactory.getLogger(ContactManagerServlet.class);
	
	/**
	 * Built once for the Contacts class and shared by all requests; getContactById uses it to
	 * serialize a contact while leaving out the property names it is given.
	 */
	private static final JsonSerializer contactJsonSerializer=JsonSerializer.create(Contacts.class);
	/**
	 * Every response, success or failure, goes through the finally block below, so the client gets
	 * exactly one body; an unrecognized type leaves result empty, and an empty body is written.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Wall-clock start time for the timing log at the end of the method.
		long startTime = new Date().getTime();
		response.setContentType("text/html");
		response.setCharacterEncoding("utf-8");
		response.setHeader("pragma", "no-cache");
		response.setHeader("cache-control", "no-cache");
		response.setDateHeader("Expires", 0);

		PrintWriter out = response.getWriter();
		String result = "";
		String type = request.getParameter("type");
		try {
			// Authentication runs before dispatch, so a failure here skips every handler and is
			// reported through the catch block as a false result.
			User currUser = AuthUtils.authenticate(request, response);

			// Switching on a null String throws NullPointerException, so a request without a type
			// also ends in the catch block.
			switch (type) {
			case "getFullPhoneNums":
			{ // 获取完整电话号码
				// Success with an empty payload is the default when phoneNum is blank; it is
				// replaced only when a number is given.
				result = JsonMapper.toJsonResult(true, "");
				String sNum = request.getParameter("phoneNum");
				if (StringUtils.isNotBlank(sNum)) {
					List<DialMenuItem> lst = DialMenuBuilder.buildMenu(sNum,null,
							Licensee.DEFAULT_MENU_TYPE, currUser);
					List<List<DialMenuItem>> resultMenu = ContactSaver.groupMenuItems(
							lst, currUser);
					result = JsonMapper.toJsonResult(true, resultMenu);
				}
				break;
			}
			case "delete":
			{ // 删除一条联系人
				// A missing or non-numeric pid throws NumberFormatException here, which the catch
				// block turns into a failure message.
				long pid = Long.parseLong(request.getParameter("pid"));
				result = delContactById(pid, currUser);
				break;
			}
			case "getContactById":
			{ // 通过PID获取指定联系人的信息
				result = getContactById(request, currUser);
				break;
			}
			case "getGridLayout":
			{
				// 得到当前grid的布局信息
				result = getGridLayout(request);
				break;
			}
			case "removeGridLayout":
			{
				// 重置当前grid的布局信息
				result = removeGridLayout(request);
				break;
			}
			case "saveGridLayout":
			{
				result = saveGridLayout(request);
				break;
			}
			case "getXingByPyIndex":
			{ // 通过拼音首字母得到该姓氏
				result = getXingByPyIndex(request, currUser);
				break;
			}
			case "addOrUpdate":
			{ // 新增或者修改联系人
				result = addOrUpdateContact(request, currUser);
				break;
			}
			case "getMemberByXingShiPyIndex":
			{ // 得到某个姓氏下的所有组成员
				result = getMemberByXingShiPyIndex(request, currUser);
				break;
			}
			case "getContactsAddressList":
			{ // 获取通讯录列表
				result = getContactsAllPhoneList(request, response);
				break;
			}
			// This case and the next have empty bodies and fall through into getChangylxr, which
			// opens one session and switches on type again to pick the query.
			case "getLastTalkLXR":
			{ // 获取最近交流的联系人
			}
			case "getLastModiLXR":
			{ // 获取最近修改的联系人
			}
			case "getChangylxr":
			{

				Session sess = HibernateSessions.openSession();
				try {
					switch (type) {
					case "getChangylxr":
						result = JsonMapper.toJsonResult(true, ContactSaver
								.getFrequentContacts(sess, currUser));
						break;
					case "getLastModiLXR":
						result = JsonMapper.toJsonResult(true, ContactSaver
								.getLastModifiedContacts(sess, currUser));
						break;
					case "getLastTalkLXR":
						result = JsonMapper.toJsonResult(true, ContactSaver
								.getLastTalkContacts(sess, currUser));
						break;
					}
					// This break leaves the outer switch; the finally block still closes the
					// session first.
					break;
				} finally {
					HibernateSessions.closeSession(sess);
				}
			}
			case "getPinyin":
			{ // 得到某个汉字或者词组的拼音
				result = getPinyin(request);
				break;
			}
			case "getAllSmsByContact":
			{ // 查询和某个联系人的所有短信
				result = getAllSmsByContact(request, currUser);
				break;
			}
			case "TalkMemoQueryByKey":
			{ // 交流记录条件查询
				result = TalkMemoQueryByKey(request, currUser);
				break;
			}
			case "FuzzyQueryGyKey":
			{ // 客户管理模糊查询
				result = FuzzyQueryGyKey(request, currUser);
				break;
			}
			case "delJiaoLiuJiLU":
			{ // 删除交流记录
				result = delJiaoLiuJiLU(request, currUser);
				break;
			}
			case "getJiaoLiuJiLu":
			{ // 获取联系人下的交流记录
				result = getJiaoLiuJiLu(request);
				break;
			}
			case "getJiaoLiuJiLuByPid":
			{ // 通过交流记录PID获取记录
				result = getJiaoLiuJiLuByPid(request);
				break;
			}
			case "addOrUpdateJiaoLiuJiLu":
			{ // 新增或者修改交流记录
				result = addOrUpdateJiaoLiuJiLu(request, currUser);
				break;
			}
			case "deleteContactsByGroup":
			{ // 通过条件或姓氏删除关联客户
				result = deleteContactsByGroup(request, currUser);
				break;
			}
			case "reindex":
			{
				result = reindex(); // 重新建立索引
				break;
			}
			case "getContactByPhNum":
			{ // 通过电话号码得到联系人姓名
				result = getContactByPhNum(request, currUser);
				break;
			}
			case "exportAllMobileNumsToSendSms":
			{
				result = exportMobileNums(request, currUser); // 导出所有匹配条件的客户号码
				break;
			}
			// Both batch modes fall through to the same handler; batchModify does not receive
			// type, so the two modes differ only in the request parameters the client sends.
			case "batchModifyAll":
			{ // 批量修改
			}
			case "batchModifyOnPage":
			{ // 仅修改本页
				result = batchModify(request, currUser);
				break;
			}
			case "advAllocation":
			{ // 高级分配
				result = advAllocation(request, currUser);
				break;
			}
			case "deleteContactsByIds":
			{ // 批量删除
				result = deleteContactsByIds(request, currUser);
				break;
			}
			case "advAllocationByIds":
			{ // 高级分配按ids
				result = advAllocationByIds(request, currUser);
				break;
			}
			case "batchEditContactsByIds":
			{
				result = batchEditContactsByIds(request, currUser);
			}
			default:
				break;
			}

		} catch (Exception e) {
			// Any exception from authentication, parsing or a handler becomes a false result
			// carrying its message.
			e.printStackTrace();
			result = JsonMapper.toJsonResult(false, e.getMessage());
		} finally {
			// Writing and closing in finally means the writer is closed even when building the
			// result failed.
			out.write(result);
			out.close();
		}
		long endTime = new Date().getTime();
		// Example: a 1500 ms run is logged as 1500 and 1.5; dividing by 1000f keeps the fraction
		// that integer division would drop.
		long runTime = endTime - startTime;
		logger.debug("{}/{}执行了:{}毫秒(约{}秒)",request.getServletPath(), type,runTime, runTime/1000f);
	}

	/**
	 * Passes the raw ids string and the field description to ContactSaver.batchEditByIds, then
	 * puts the returned count at the front of the success message.
	 */
	public String batchEditContactsByIds(HttpServletRequest request, User currUser) {
		String ids = request.getParameter("ids");
		String fieldName = request.getParameter("fieldName");
		String fieldType = request.getParameter("fieldType");
		String fieldValue = request.getParameter("fieldValue");
		return JsonMapper.toJsonResult(true,ContactSaver.batchEditByIds(ids, fieldType, fieldName, fieldValue, currUser)+"个客户的信息已经修改成功.");
	}
	/**
	 * Same shape as batch editing: the count returned by allocateByIds is put at the front of the
	 * completion message.
	 */
	public String advAllocationByIds(HttpServletRequest request, User currUser) {
		String ids = request.getParameter("ids");
		String allocStr = request.getParameter("allocStr");
		return JsonMapper.toJsonResult(true, ContactSaver.allocateByIds(ids, allocStr, currUser) + "个客户已经分配完成,请点击刷新按钮查看分配结果.");
	}
	
	/**
	 * Allocates every contact matched by group value, pinyin index, xing, paging, sorting and the
	 * user's field filters, rather than an explicit id list; the first query argument is passed as
	 * null.
	 */
	private String advAllocation(HttpServletRequest request, User currUser) {
		String pIdx=request.getParameter("pIdx");
		String xing=request.getParameter("xing");
		String gValue=request.getParameter("groupValue");
		String allocStr=request.getParameter("allocStr");
		PageInfo page = PageInfo.fromRequest(request);
		SortInfo sort = SortInfo.fromRequest(request);
		
		int updateCnt=ContactSaver.allocateByQuery(null,gValue, pIdx, xing, page, sort, currUser,FieldAccessHelper.getUserFilters(Contacts.class, currUser.getPid()),allocStr);
		return JsonMapper.toJsonResult(true, updateCnt + "个客户已经分配完成,请点击刷新按钮查看分配结果.");
	}
	/**
	 * Sets one field to one value on every contact matched by the same query inputs as
	 * advAllocation, and reports the count.
	 */
	private String batchModify(HttpServletRequest request, User currUser) {
		String pIdx=request.getParameter("pIdx");
		String xing=request.getParameter("xing");
		String fieldName=request.getParameter("fieldName");
		String fieldValue=request.getParameter("fieldValue");
		String gValue=request.getParameter("groupValue");
		PageInfo page = PageInfo.fromRequest(request);
		SortInfo sort = SortInfo.fromRequest(request);
		
		int updateCnt=ContactSaver.batchModifyByQuery(gValue, pIdx, xing, page, sort, fieldName, fieldValue, currUser, FieldAccessHelper.getUserFilters(Contacts.class, currUser.getPid()));
		return JsonMapper.toJsonResult(true, "共修改了" + updateCnt + "个客户信息.");
	}

	/**
	 * A blank ids parameter selects the query path (group, index, xing and field filters);
	 * otherwise only the listed ids are read. The resulting map is the JSON payload.
	 */
	private String exportMobileNums(HttpServletRequest request, User currUser) {
		String pIdx=request.getParameter("pIdx");
		String xing=request.getParameter("xing");
		String gValue=request.getParameter("groupValue");
		String ids=request.getParameter("ids");
		Map<String,String> map=null;
		Session sess=HibernateSessions.openSession();
		try{
			if(StringUtils.isBlank(ids)){
				map= ContactSaver.collectMobileNums(sess, gValue, pIdx, xing, currUser, FieldAccessHelper.getUserFilters(Contacts.class, currUser.getPid()));
			}else{
				map=ContactSaver.collectMobileNumsByIds(sess, ids, currUser);
			}
			return JsonMapper.toJsonResult(true, map);
		}finally{
			HibernateSessions.closeSession(sess);
		}

	}

	/**
	 * Blank input returns success with an empty string instead of calling PinyinUtils.toJianpin.
	 */
	public String getPinyin(HttpServletRequest request) {
		String sRet = "";
		String sHanZi = request.getParameter("hanzi");
		if (StringUtils.isNotBlank(sHanZi)) {
			sRet = PinyinUtils.toJianpin(sHanZi);
		}
		return JsonMapper.toJsonResult(true, sRet);
	}

	/**
	 * Looks up the contact only among records of users the caller may access. A deleted or
	 * inaccessible contact yields a failure message, and a blank pid yields success with an empty
	 * list.
	 */
	public String getContactById(HttpServletRequest request, User currUser) {
		String sPid = request.getParameter("pid");
		if (StringUtils.isNotBlank(sPid)) {
			long pid = Long.parseLong(sPid);
			
			Session sess = HibernateSessions.openSession();
			try{
				Contacts c = ContactSaver.findContact(sess,pid, UserDao.getAccessibleUserIds(sess,currUser));
				if(c==null){
					return JsonMapper.toJsonResult(false, "该联系人已经删除请刷新。");
				}
				// Hidden fields and empty fields are merged into one exclusion list for the
				// serializer; the String[] cast holds because ArrayUtils.addAll builds its result
				// with the first array's component type.
				return contactJsonSerializer.toResultJson(true, c, (String[]) ArrayUtils.addAll(getHiddenFields(sess),getNullValFields( c)));
			}finally{
				HibernateSessions.closeSession(sess);
			}
		}
		return JsonMapper.toJsonResult(true, new LinkedList<Contacts>());
	}

	/**
	 * Returns the names of properties whose value is null or a blank String, so the client
	 * receives only filled-in fields; non-String values stay even when empty. A null contact gives
	 * an empty array.
	 */
	public String[] getNullValFields(Contacts c) {
		List<String> lst=new ArrayList<>();
		if(c!=null){
			try {
				Map<String,Object> cMap=  MapBeanUtils.toMap(c);
				if(cMap!=null&& cMap.size()>0){
					for(Map.Entry<String, Object> entry:cMap.entrySet()){
						if(entry.getValue()==null ||  ((entry.getValue() instanceof String)&&StringUtils.isBlank(ObjectUtils.toString(entry.getValue())))){
							lst.add(entry.getKey());
						}
					}
				}
			} catch (Exception e) {
				// A mapping failure is only logged; the method then returns whatever names were
				// gathered before it, often none, instead of failing the lookup.
				logger.error("",e);
			}
			
		}
		return lst.toArray(new String[0]);
	}

	/**
	 * Property names come from a fresh Contacts instance, so the list depends only on the class
	 * and on FieldAccessChecker, not on any particular record.
	 */
	public String[] getHiddenFields(Session sess) {
		List<String> lst=new ArrayList<>(); 
		Set<String> ps = MapBeanUtils.getPropertyNames(new Contacts());
		if(ps!=null && ps.size()>0){
			for(String p:ps){
				if(! FieldAccessChecker.isFieldVisible(sess, p)){
					lst.add(p);
				}
			}
		}
		return lst.toArray(new String[0]);
	}

	/**
	 * Deletes all contacts matched by group value, pinyin index and pyName within the user's field
	 * filters, and reports how many were removed.
	 */
	public String deleteContactsByGroup(HttpServletRequest request, User currUser)
			throws Exception {
		String groupValue = request.getParameter("groupValue");
		String pIdx = request.getParameter("pIdx");
		String pyName = request.getParameter("pyName");
		return JsonMapper.toJsonResult(
				true,
				ContactSaver.deleteByQuery(groupValue, pIdx, pyName,FieldAccessHelper.getUserFilters(Contacts.class, currUser.getPid()),currUser) + "个联系人已经删除.");
	}
	public String deleteContactsByIds(HttpServletRequest request, User currUser) throws Exception {
		String ids = request.getParameter("ids");
		return JsonMapper.toJsonResult(true,ContactSaver.deleteByIds(ids, currUser) + "个联系人已经删除.");
	}

	/**
	 * Static, so one guard is shared by every request and servlet instance in the process.
	 */
	private static final AtomicBoolean reindexing = new AtomicBoolean(false);
	public static String reindex() throws Exception {
		// compareAndSet lets exactly one caller start a rebuild; a concurrent caller goes to the
		// progress branch.
		if (reindexing.compareAndSet(false, true)) {
			Session sess=HibernateSessions.openSession();
			try{
				ContactSaver.rebuildIndex(sess);
			}finally{
				HibernateSessions.closeSession(sess);
				// Reset in finally so that a failed rebuild does not block every later attempt;
				// the exception itself still propagates to doPost.
				reindexing.set(false);
			}
			
			return JsonMapper.toJsonResult(true, "客户索引重建已经完成!");
		} else {
			// Example: with getReindexProgress at 40, the reply says the rebuild is still running
			// at 40%.
			return JsonMapper.toJsonResult(true, "客户索引已经在重建中，当前进度为："
					+ ContactSaver.getReindexProgress() + "%");
		}
	}

	/**
	 * Binds the form onto a Contacts object and saves it in one transaction, returning the
	 * contact's pid as the payload.
	 */
	private String addOrUpdateContact(HttpServletRequest request, User currUser)
			throws Exception {
		Contacts c = null; 
		Session sess=HibernateSessions.openSession();
		try{
			String sPid = request.getParameter("pid");
			// A numeric pid whose contact is no longer found among the accessible users is
			// rejected before any form binding; a missing or non-numeric pid skips this check.
			if(FileDownloadUtils.isNumeric(sPid) && ContactSaver.findContact(sess, Long.parseLong(sPid.trim()), UserDao.getAccessibleUserIds(sess, currUser))==null){
				throw new LogicException("客户已经被删除,请刷新后重试!");
			}
			// 所属组 is given to initClassMember by name, and its multiple values are read again with
			// getParameterValues for saveContact.
			c = GenericDao.initClassMember(sess,request, new Contacts(),"所属组"); 
			if(c==null){
				throw new LogicException("客户已经被删除,请刷新后重试!");
			}
			// Only the save runs inside the transaction; the session is closed in finally whether
			// or not commit is reached.
			Transaction trans=sess.beginTransaction();
			ContactSaver.saveContact(sess,c, request.getParameterValues("所属组"), currUser);
			trans.commit();
		}finally{
			HibernateSessions.closeSession(sess);
		}

		return JsonMapper.toJsonResult(true, c == null ? "" : c.getPid());
	}

	public String delContactById(long pid, User currUser) throws Exception {
		ContactSaver.deleteContact(pid, currUser);
		return JsonMapper.toJsonResult(true, "");
	}

	/**
	 * Returns the surnames under a pinyin index, limited by group value and the user's field
	 * filters.
	 */
	public String getXingByPyIndex(HttpServletRequest request, User currUser)
			throws JsonMappingException, JsonGenerationException, IOException {
		String pIdx = request.getParameter("pIdx");
		String sGroupValue=request.getParameter("groupValue");
		return JsonMapper.toJsonResult(true,
				ContactSaver.queryXingByPyIndex(sGroupValue, pIdx, currUser,FieldAccessHelper.getUserFilters(Contacts.class, currUser.getPid())));
	}

	/**
	 * A blank xing returns an empty string, not a JSON envelope; otherwise one page of matching
	 * contacts is returned together with the page info.
	 */
	public String getMemberByXingShiPyIndex(HttpServletRequest request,
			User currUser) {
		String xing = request.getParameter("xing");
		String groupValue=request.getParameter("groupValue");
		PageInfo page = PageInfo.fromRequest(request);
		SortInfo sort = SortInfo.fromRequest(request);

		if (StringUtils.isNotBlank(xing)) {
			Session sess=HibernateSessions.openSession();
			try{
				return JsonMapper.toJsonResult(true, page, ContactQueryUtils.queryContacts(sess,groupValue, null, xing,FieldAccessHelper.getUserFilters(Contacts.class, currUser.getPid()),page,sort,currUser));
			}finally{
				HibernateSessions.closeSession(sess);
			}
		}
		return "";
	}

	/**
	 * Same query as getMemberByXingShiPyIndex, but filtered by pinyin index instead of xing.
	 */
	public String getMemberFromGroup(HttpServletRequest request, User currUser) {
		String pIdx = request.getParameter("pIdx");
		String gValue = request.getParameter("groupValue");
		PageInfo page = PageInfo.fromRequest(request);
		SortInfo sort = SortInfo.fromRequest(request);
		Session sess=HibernateSessions.openSession();
		try {
			return JsonMapper.toJsonResult(true, page,
					ContactQueryUtils.queryContacts(sess,gValue, pIdx, null ,FieldAccessHelper.getUserFilters(Contacts.class, currUser.getPid()), page, sort, currUser));
		}finally{
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * Saves a talk memo from the form, then either creates or updates the calendar entry linked to
	 * it or clears its reservation.
	 */
	public String addOrUpdateJiaoLiuJiLu(HttpServletRequest request,
			User currUser) throws Exception {
		ContactTalkMemo memo = null;
		Session sess=HibernateSessions.openSession();
		try{
			memo = GenericDao.initClassMember(sess,request, new ContactTalkMemo());
			if(memo==null){
				throw new LogicException("记录已经被删除,请刷新后重试!");
			}
			// The memo is saved and committed before the calendar step, which finds the linked
			// entry by memo.getPid().
			Transaction trans=sess.beginTransaction();
			TalkMemoService.saveMemo(sess,memo, currUser);
			trans.commit();
			
			// A reservation needs a start time, an end time and a non-blank summary; if any of
			// them is missing, the reservation is cleared in a second transaction instead.
			if(memo.get预约开始时间()!=null && memo.get预约结束时间()!=null && StringUtils.isNotBlank(memo.get预约概要())){
				Calendar javaCalStart=CalendarParser.toCalendar(memo.get预约开始时间());
				Calendar javaCalEnd= CalendarParser.toCalendar(memo.get预约结束时间());
				if(javaCalStart!=null && javaCalEnd!=null ){
					// An end before the start is clamped to the start; for example, start 10:00
					// and end 09:00 give a zero-length entry at 10:00.
					if(javaCalEnd.before(javaCalStart)){
						javaCalEnd=javaCalStart;
					}
					org.app.calendar.Calendar c=new org.app.calendar.Calendar();
					List<org.app.calendar.Calendar> cList=CalendarService.findByAssPid(sess,memo.getPid());
					// An existing entry linked to this memo is updated in place; otherwise a new
					// one gets rem 0, source 联系人预约, the memo pid as link, and notice types 弹窗提醒,
					// 邮件 and 短信, plus 微信提醒 when currUser.isWXBinded() is true.
					if(cList!=null && cList.size()>0){
						c=cList.get(0);
					}else{
						c.setRem("0");
						List<ECalNoticeType> noticeTypes=new ArrayList<>(Arrays.asList(ECalNoticeType.弹窗提醒,ECalNoticeType.邮件,ECalNoticeType.短信));
						if(currUser.isWXBinded()){
							noticeTypes.add(ECalNoticeType.微信提醒);
						}
						c.setNoticeType(noticeTypes.toArray(new ECalNoticeType[0]));
						c.setSource(ECalendarSource.联系人预约);
						c.setAssPid(memo.getPid());
					}
					c.setCal_start(javaCalStart.getTime());
					c.setCal_end(javaCalEnd.getTime());
					c.setTitle(memo.get预约概要());
					// The four 沟通内容 fields are joined with newlines, and blank fields become empty
					// strings, so there are always three separators; four blank fields give just
					// three newline characters.
					String notes=(StringUtils.isNotBlank(memo.get沟通内容())?memo.get沟通内容():"")+"\n"+(StringUtils.isNotBlank(memo.get沟通内容二())?memo.get沟通内容二():"")+"\n"+(StringUtils.isNotBlank(memo.get沟通内容三())?memo.get沟通内容三():"")+"\n"+(StringUtils.isNotBlank(memo.get沟通内容四())?memo.get沟通内容四():"");
					// Notes are cut to their first 4000 characters.
					c.setNotes(notes.length()>4000?notes.substring(0, 4000):notes);
					CalendarService.saveCalendar(sess,c, currUser);
				}
			}else{
				// Reached only when a reservation field is missing; if the times were present but
				// CalendarParser returned null, neither branch touches the calendar.
				trans=sess.beginTransaction();
				TalkMemoService.clearReservation(sess,memo.getPid());
				trans.commit();
			}
		}finally{
			HibernateSessions.closeSession(sess);
		}

		return JsonMapper.toJsonResult(true, "");
	}

	/**
	 * Lists one page of memos for the contact; a blank contactId returns success with an empty
	 * list, and a non-numeric one throws back to doPost.
	 */
	public String getJiaoLiuJiLu(HttpServletRequest request) {
		String sContactId = request.getParameter("contactId");
		if (StringUtils.isNotBlank(sContactId)) {
			long contactId = Long.parseLong(sContactId);
			PageInfo page = PageInfo.fromRequest(request);

			return JsonMapper.toJsonResult(true, page,
					TalkMemoService.listMemos(contactId, page));

		}
		return JsonMapper.toJsonResult(true, new LinkedList<ContactTalkMemo>());
	}

	public String getJiaoLiuJiLuByPid(HttpServletRequest request) {
		String pid = request.getParameter("pid");

		// isNumeric accepts only digits, so a non-numeric pid returns the failure message instead
		// of throwing.
		if (StringUtils.isNotBlank(pid) && StringUtils.isNumeric(pid)) {
			long lPid = Long.parseLong(pid);
			Session sess=HibernateSessions.openSession();
			try{
				return JsonMapper.toJsonResult(true,
						TalkMemoService.getMemoByPid(sess,lPid));
			}finally{
				HibernateSessions.closeSession(sess);
			}
		}
		return JsonMapper.toJsonResult(false, "交流记录已经不存在,请刷新后重试.");
	}

	public String delJiaoLiuJiLU(HttpServletRequest request, User currUser) throws Exception {
		long pid = Long.parseLong(request.getParameter("pid"));
		TalkMemoService.deleteMemo(pid, currUser);
		return JsonMapper.toJsonResult(true, "");
	}

	/**
	 * Fuzzy search of contacts by qKey within a pinyin index, with paging read from the request.
	 */
	public String FuzzyQueryGyKey(HttpServletRequest request, User currUser) {
		String pIdx = request.getParameter("pIdx");
		String qKey = request.getParameter("qKey");
		String json = "";
		Session sess=HibernateSessions.openSession();
		try{
			PageInfo page = PageInfo.fromRequest(request);

			json = JsonMapper.toJsonResult(true, page,
					ContactSaver.fuzzyQuery(sess,qKey, pIdx, page, currUser));
		}finally{
			HibernateSessions.closeSession(sess);
		}
		return json;
	}

	/**
	 * Unlike the handlers that use PageInfo.fromRequest, this one parses page and pgSize directly;
	 * if either is missing or non-numeric, NumberFormatException is thrown and doPost reports it
	 * as a failure.
	 */
	public String TalkMemoQueryByKey(HttpServletRequest request, User currUser) {
		String pIdx = request.getParameter("pIdx");
		String qKey = request.getParameter("qKey");
		String pageIndex = request.getParameter("page");
		String pgSize = request.getParameter("pgSize");
		PageInfo page = new PageInfo();
		page.setPageNo(Integer.parseInt(pageIndex));
		page.setPageSize(Integer.parseInt(pgSize));
		String json = "";
		Session sess=HibernateSessions.openSession();
		try{
			json = JsonMapper.toJsonResult(true, page,
					TalkMemoService.searchMemos(sess,qKey, pIdx, page, currUser));
		}finally{
			HibernateSessions.closeSession(sess);
		}
		return json;
	}

	/**
	 * Authenticates again on its own instead of taking the user from doPost, then groups the phone
	 * menu items of contact uid for the client.
	 */
	public String getContactsAllPhoneList(HttpServletRequest request,
			HttpServletResponse response) throws LogicException {
		User currUser = AuthUtils.authenticate(request, response);
		long uid = Long.parseLong(request.getParameter("uid"));
		List<DialMenuItem> lst = ContactSaver.getPhoneMenuItems(uid, currUser);
		List<List<DialMenuItem>> resultMenu = ContactSaver.groupMenuItems(lst, currUser);
		return JsonMapper.toJsonResult(true, resultMenu);
	}

	public String getAllSmsByContact(HttpServletRequest request, User currUser)
			throws LogicException {
		long uid = Long.parseLong(request.getParameter("uid"));
		String pageIndex = request.getParameter("page");
		// Only the page number comes from the request; the page size stays at whatever the
		// PageInfo constructor sets.
		PageInfo page = new PageInfo();
		page.setPageNo(Integer.parseInt(pageIndex));
		SortInfo sort=SortInfo.fromRequest(request);
		List<SmsBox> sms = ContactSaver.getSmsByContact(uid, page,sort, currUser);
		// Rows are converted only when messages exist; otherwise an empty list is returned with
		// the same page info.
		if (sms != null && sms.size() > 0) {
			return JsonMapper.toJsonResult(true, page,
					SmsRowConverter.convert(sms));
		}
		return JsonMapper.toJsonResult(true, page, new LinkedList<>());
	}

	/**
	 * Returns the 姓名 of the contact matching the number, or an empty string when none matches.
	 */
	public String getContactByPhNum(HttpServletRequest request, User currUser) {
		String name = "";
		String phNum = request.getParameter("phNum");
		Contacts c = ContactSaver.findContactByPhone(phNum);
		if (c != null) {
			name = c.get姓名();
		}
		return JsonMapper.toJsonResult(true, name);
	}

	/**
	 * 保存当前grid的布局
	 */
	protected String saveGridLayout(HttpServletRequest request) {
		boolean flag = true;
		String sRet = "布局保存成功.";
		String showColumns = request.getParameter("showColumns");
		String sortName = request.getParameter("sortName");
		String sortType = request.getParameter("sortType");
		// Blank showColumns skips saving but still reports success; layouts are keyed by
		// this.getClass(), so a subclass keeps its own layout.
		if (StringUtils.isNotBlank(showColumns)) {
			Session sess = HibernateSessions.openSession();
			try {
				GridLayoutDao.saveLayout(sess,this.getClass(), showColumns, sortName, sortType);
			} catch (Exception ex) {
				// Save errors come back as a false result with the exception message instead of
				// being thrown to doPost.
				flag = false;
				sRet = ex.getMessage();
			}finally{
				HibernateSessions.closeSession(sess);
			}
		}

		return JsonMapper.toJsonResult(flag, sRet);
	}

	/**
	 * 重置当前grid的布局
	 */
	protected String removeGridLayout(HttpServletRequest request) {
		boolean flag = true;
		String sRet = "布局重置成功.";

		Session sess = HibernateSessions.openSession();
		try {
			// Removes the layout that saveGridLayout stored under this servlet class.
			GridLayoutDao.removeLayout(sess,this.getClass());
		} catch (Exception ex) {
			flag = false;
			sRet = ex.getMessage();
		}finally{
			HibernateSessions.closeSession(sess);
		}
		return JsonMapper.toJsonResult(flag, sRet);
	}

	/**
	 * 得到当前grid的布局信息
	 */
	protected String getGridLayout(HttpServletRequest request) {
		boolean flag = true;
		String sErrMsg = "";
		GridDisplayParameter param = null;
		Session sess = HibernateSessions.openSession();
		try {
			param = GridLayoutDao.getLayout(sess,this.getClass());
		} catch (Exception ex) {
			ex.printStackTrace();
			flag = false;
			sErrMsg = ex.getMessage();
		}finally{
			HibernateSessions.closeSession(sess);
		}
		// A null layout without an exception also yields false, with an empty message.
		if (flag && param != null) {
			return JsonMapper.toJsonResult(true, param);
		} else {
			return JsonMapper.toJsonResult(false, sErrMsg);
		}
	}
}
