/*
 * Stores, edits and queries call records, kept as one summary row per compact phone number
 * (CallBillBasic) that owns a list of per-call detail rows (CallBillDetail), and merges both into
 * CallBillView objects for display. Writes go through saveCallBill, which relies on prepareBasic
 * to normalise the number and to find or create the summary row before it attaches a detail. Reads
 * build HQL strings from filters, the caller's rights and a sort column, then page the joined
 * basic/detail rows and copy them into views carrying the caller's phone mask type. Methods that
 * receive a Session leave transactions and closing to the caller, while the others that need the
 * database open and close their own.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.app.callBill.CallBillBasic;
import org.app.callBill.CallBillDetail;
import org.app.callBill.CallBillView;
import org.app.callBill.logic.CallBillFilter;
import org.app.common.enums.ECallBillShowMode;
import org.app.common.enums.ECallBillTimeFilter;
import org.app.common.enums.EConditionFilter;
import org.app.common.enums.EUserRightType;
import org.app.contactsmanager.Contacts;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.ESortDir;
import org.brisarex.enums.EWXMsgType;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.msg.WXMsgPkg;
import org.brisarex.phone.CCPhoneNumber;
import org.renvotor.logic.ContactPopScreenServerLogic;
import org.pellevio.user.User;
import org.pellevio.user.UserRight;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallBillService {
	private static final Logger	logger			= LoggerFactory.getLogger(CallBillService.class);
	/**
	 * The DAOs are shared by all static methods; each call passes in the Session to work on.
	 */
	private static GenericDao<CallBillBasic>	callBillBasicDao	= new GenericDao<CallBillBasic>(CallBillBasic.class);
	private static GenericDao<CallBillDetail>	callBillDetailDao	= new GenericDao<CallBillDetail>(CallBillDetail.class);
	private static GenericDao<Contacts>  		contactsDao			= new GenericDao<Contacts>(Contacts.class);
	private static ContactSaver contactsLookup	= new ContactSaver();
	/**
	 * 将通话查询结果，以微信消息的方式发送出去。
	 */
	public static void sendQueryResult(PageInfo pageInfo, WXMsgPkg msgPkg, List<LinkedHashMap<String, Object>> lst) {
		String result = "未查询到您需要的信息.";
		if (lst != null && lst.size() > 0) {
			// The header counts all matches, but only the given page is listed; e.g. totalCount 25
			// with pageSize 10 gives "查询到25条(只显示前10条)信息:", while 8 with pageSize 10 leaves out the
			// bracket.
			result = "查询到" + pageInfo.getTotalCount() + "条" + (pageInfo.getTotalCount() > pageInfo.getPageSize() ? "(只显示前" + pageInfo.getPageSize() + "条)" : "") + "信息:\n\n";
			for (Map<String, Object> map : lst) {
				for (Map.Entry<String, Object> entry : map.entrySet()) {
					// Only the part of each key before its first underscore is shown, so "时长_1"
					// prints as "时长"; a null value prints as empty text through
					// ObjectUtils.toString.
					result += entry.getKey().split("_")[0] + ":" + ObjectUtils.toString(entry.getValue()) +"\n";
				}
				result += "\n";
			}
		}
		// An IOException from sending is only logged, so callers get no sign that delivery failed.
		try {
			msgPkg.setMsgType(EWXMsgType.通话查询结果);
			msgPkg.setResult(result.trim());
			Licensee.msgSender.send(msgPkg);
		} catch (IOException e) {
			logger.error("", e);
		}
	}
	
	/**
	 * 将一个通话保存到CallBill中
	 */
	public static boolean saveCallBill(Session sess, CallBillView calls, Contacts c) throws IllegalAccessException, InvocationTargetException {
		// A null basic means the view was null, its 外线显示号码 was blank, or its compact form was
		// blank; nothing is saved in that case.
		CallBillBasic basic = CallBillService.prepareBasic(sess, calls);
		if(basic != null){
			CallBillDetail detail = new CallBillDetail();
			// A detail with the same 通话ID is updated in place rather than added again; its pid is
			// put into the view so the bean copy below keeps the existing key.
			if (calls.get通话ID() != null) {
				List<CallBillDetail> details = callBillDetailDao.findByProperty(sess, "通话ID", calls.get通话ID());
				if (details != null && details.size() > 0) {
					detail = details.get(0);
					calls.setPid(detail.getPid());//沿用已有明细的ID。
				}
			}
			
			MapBeanUtils.copy(calls, detail);
			detail.setPid(calls.getPid());
			detail.set所属上级话单(basic);
			basic.get话单明细().add(detail);
			// The count is taken from the collection after adding, so it covers the stored details
			// plus this one.
			basic.set话单明细条数(basic.get话单明细().size());
			if (c != null) {
				basic.set联系人姓名(c.get姓名());
				basic.set联系人性别(c.get性别());
			}
			// The basic's last call time follows the call just saved, even if that call is older
			// than earlier ones; queryCallBills in 主显折叠 mode joins on this value.
			basic.set最后通话时间(calls.get通话起始时间());
			
			// Both saves run in the caller's session and transaction; on failure this method only
			// returns false and leaves rollback to the caller, as changePhoneNumber does.
			try{
				callBillBasicDao.save(sess, basic);
				callBillDetailDao.save(sess, detail);
			}catch(Exception ex){
				ex.printStackTrace();
				return false;
			}
			return true;
		}else{
			logger.error("异常!basic是null");
			return false;
		}
	}
	
	/**
	 * 更新通话备注和分类。
	 */
	public static void updateMemo(long pid, String memo, String memoType) throws Exception {
		// A missing pid is a silent no-op; the transaction is begun only when the detail exists.
		Session sess = HibernateSessions.openSession();
		try{
			CallBillDetail d = callBillDetailDao.get(sess, pid);
			if (d != null) {
				d.set备注(memo);
				d.set通话类别(memoType);
				Transaction trans = sess.beginTransaction();
				callBillDetailDao.save(sess, d);
				trans.commit();
			}
		}finally{
			HibernateSessions.closeSession(sess);
		}
	}
	
	/**
	 * 人工修改话单的电话号码。
	 */
	public static String changePhoneNumber(long pid, String newPhNum, User currUser) {
		String sRet	= JsonMapper.toJsonResult(true, "电话号码更新成功!");
		Session sess = HibernateSessions.openSession();
		try {
			CallBillDetail d = callBillDetailDao.get(sess, pid);
			if (d != null) {//修改!
				//原来的话单废弃，不用了。
				//注意，由于话单的主键就是pid，所以不能直接set pid，否则就变成覆盖了。
				try {
					// The old detail is copied into a fresh view with the new number and a null
					// pid, so saveCallBill files it under the basic of the new number instead of
					// writing over the old key.
					CallBillView v = new CallBillView();
					MapBeanUtils.copy(d, v);
					v.set外线显示号码(newPhNum);
					v.setPid(null);//注意：话单的ID肯定改变了。
					
					// The contact lookup uses the raw new number, before prepareBasic formats it.
					Contacts c = ContactSaver.findContactByPhone(newPhNum);
					//1、保存修改后的话单
					Transaction trans = sess.beginTransaction();
					if (CallBillService.saveCallBill(sess, v, c)) {//2、删除旧的话单(沿用了旧明细时不删)。
						// saveCallBill looks up details by the copied 通话ID; when it reused a row,
						// v carries that row's pid, so the old row is deleted only when the pids
						// differ, which keeps the row just saved.
						if (!d.getPid().equals(v.getPid())) callBillDetailDao.delete(sess, d);
						trans.commit();
					} else {
						sRet = "修改失败!请刷新后再试.";
						trans.rollback();
						sRet = JsonMapper.toJsonResult(false, sRet);
					}
				} catch (IllegalAccessException | InvocationTargetException e) {
					// Bean copy failures are reported in the JSON result instead of being thrown;
					// the transaction begun above is not committed, and the session is closed in
					// finally.
					sRet = "更新失败.[" + e.getMessage() +"]";
					sRet = JsonMapper.toJsonResult(false, sRet);
				}
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return sRet;
	}
	/**
	 * 处理号码的归属地、运营商、区号和格式，并准备对应的话单主表对象。
	 */
	private static CallBillBasic prepareBasic(Session sess, CallBillView calls) throws IllegalAccessException, InvocationTargetException {
		if (calls != null) {
			if (StringUtils.isNotBlank(calls.get外线显示号码())) {
				// Parsing fills in area, carrier and area code; then the display number is
				// replaced by its formatted form and 外线紧凑号码 by the compact form, which serves as
				// the lookup key.
				CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(calls.get外线显示号码());
				calls.set外线归属地(ccph.get归属地());
				calls.set外线运营商(ccph.get运营商());
				String areaCode = Licensee.phoneNumberUtil.getAreaCode(ccph);
				// Blank or non-numeric area codes are skipped so Integer.parseInt cannot throw.
				if (StringUtils.isNotBlank(areaCode) && StringUtils.isNumeric(areaCode)) {
					calls.set外线区号(Integer.parseInt(areaCode));
				}
				calls.set外线显示号码(Licensee.phoneNumberUtil.format(ccph));
				calls.set外线紧凑号码(Licensee.phoneNumberUtil.toCompact(ccph));
				if (StringUtils.isNotBlank(calls.get外线紧凑号码())) {
					//先按照外线号码，查询下，是否表已经存在一条相同的。
					List<CallBillBasic> lstBasic = callBillBasicDao.findByProperty(sess, "外线紧凑号码", calls.get外线紧凑号码());
					CallBillBasic basic = null;
					if (lstBasic != null && lstBasic.size() > 0) {//只加明细。
						basic = lstBasic.get(0);
						// Copying the stored count into the view first stops the bean copy below
						// from replacing the basic's 话单明细条数 with the view's value.
						calls.set话单明细条数(basic.get话单明细条数());
					} else {
						basic = new CallBillBasic();
					}
					
					// The bean copy also writes the view's pid onto the basic, so the basic's own
					// pid is kept here and restored afterwards.
					Long pidBasic = basic.getPid();
					MapBeanUtils.copy(calls, basic);
					basic.setPid(pidBasic);//恢复main的pid为basic的pid。
					return basic;
				}
			} else {
				logger.error("异常:外线显示号码是null");
			}
		} else {
			logger.error("异常:caller是null.");
		}
		return null;
	}
	
	/**
	 * 来电弹入时，将主窗口弹出。
	 */
	public static String popupContact(User user, String phnum, LaiDianQuDian ldqd, long time, User currUser) throws IllegalAccessException, InvocationTargetException{
		String sRet="";
		// The parsed number decides whether a placeholder contact gets it as 个人手机 or as 单位座机.
		CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(phnum);
		Session sess = HibernateSessions.openSession();
		try{
			//判断联系人是否存在。
			List<Contacts> lstContacts = ContactSaver.findContactsByNumber(sess, phnum);
			// The placeholder contact is only built in memory here; this method does not save it
			// and hands it to the pop-screen logic in place of found contacts.
			if (lstContacts == null || lstContacts.size() <= 0) {//没有，创建。
				lstContacts = new ArrayList<>();
				Contacts c = new Contacts();
				c.set姓名("新联系人");
				if (ccph.is手机号()) {
					c.set个人手机(phnum);
				} else {
					c.set单位座机(phnum);
				}
				c.set最后联系时间(time);
				c.set密切度(1);//默认=1。
				c.set创建人(user.getPid());
				c.set最后修改人(user.getPid());
				c.set号码掩码方式(UserDao.getPhoneMaskType(sess, currUser));
				lstContacts.add(c);
			}
			//一个号码可能对应多个联系人，全部交给弹屏处理。
			new ContactPopScreenServerLogic().前台主窗口联系人弹屏(sess, user, null, phnum, lstContacts);
		} finally {
			sess.close();
		}
		return sRet;
	}
	
	
	/**
	 * 带分页条件的查询话单明细
	 */
	public static Map<String, Object> queryPaged(Session dbSess, PageInfo pageInfo, SortInfo sort, CallBillFilter cbf, User currUser) throws IllegalAccessException, InvocationTargetException{
		// totalCount is read after queryCallBills has paginated with the same pageInfo.
		Map<Long, CallBillView> bills = CallBillService.queryCallBills(dbSess, pageInfo, sort, cbf, currUser);
		Map<String, Object> map = new HashMap<>();
		map.put("totalCount", pageInfo.getTotalCount());
		map.put("data", bills.values());
		return map;
	}
	
	
	/**
	 * 按过滤条件组装hql，分页查询通话列表，并补充联系人等信息。
	 */
	@SuppressWarnings("unchecked")
	public static Map<Long, CallBillView> queryCallBills(Session sess, PageInfo pageInfo, SortInfo sort, CallBillFilter cbf, User currUser) throws IllegalAccessException, InvocationTargetException{
		Map<Long, CallBillView> bills = new LinkedHashMap<>();
		Map<String, Object> params = new HashMap<>();
		//选择显示方式。主显明细，或者主显折叠。
		String cond = "";
		// In 主显折叠 mode only the detail whose start time equals the basic's 最后通话时间 joins, which
		// gives one row per number when start times are unique.
		if (cbf.getShowMode() == ECallBillShowMode.主显折叠) {
			cond = " where b.最后通话时间 = d.通话起始时间 ";
		}
		// A direction condition is added only when exactly one of the two flags is set, and it
		// compares against the enum ordinal.
		if (cbf.isOnlyCallIn() != cbf.isOnlyCallOut()) {//如果是所有都选中，或者都没选，则都不追加过滤条件了。
			cond += (StringUtils.isNotBlank(cond) ? " and " : " where ");
			if (cbf.isOnlyCallIn()) {
				cond += " d.通话方向  = " + LaiDianQuDian.来电.ordinal() + " ";
			} else {
				cond += " d.通话方向  = " + LaiDianQuDian.去电.ordinal() + " ";
			}
		}
		Calendar cal = Calendar.getInstance();
		boolean hasTimeFilter = false;
		// Each time filter counts the current period as 1 and moves the calendar back count-1
		// periods to that period's start; a count of zero or less adds no filter.
		switch(cbf.getTimeFilter()){
		case LastDay:
			if (cbf.getLastDayCount() > 0) {
				// E.g. a count of 1 keeps today, and 3 keeps today and the two days before, once
				// midnight is set below.
				cal.add(Calendar.DATE, -(cbf.getLastDayCount() -1));
				hasTimeFilter = true;
			}
			break;
		case LastWeek:
			if (cbf.getLastWeekCount() > 0) {
				// Snapping to the first day of the week both before and after subtracting weeks; a
				// count of 2 starts at the beginning of last week.
				cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
				cal.add(Calendar.DATE, -(cbf.getLastWeekCount() -1)*7);
				cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
				hasTimeFilter = true;
			}
			break;
		case LastMonth:
			if (cbf.getLastMonthCount() > 0) {
				// Setting day 1 before subtracting months makes the result always the first of a
				// month; a count of 3 starts on the first of the month two months back.
				cal.set(Calendar.DATE, 1);
				cal.add(Calendar.MONTH, -(cbf.getLastMonthCount() -1));
				hasTimeFilter = true;
			}
			break;
		case LastYear:
			if (cbf.getLastYearCount() > 0) {
				cal.set(Calendar.DAY_OF_YEAR, 1);
				cal.add(Calendar.YEAR, -(cbf.getLastYearCount() -1));
				hasTimeFilter = true;
			}
			break;
		default:
		}
		if (hasTimeFilter) {
			// Zeroing hour, minute and second makes the bound the start of that day; milliseconds
			// do not matter because only yyyyMMddHHmmss is formatted.
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			Date startDate = cal.getTime();
			// The bound is written into the HQL as a bare number: a fixed leading digit followed
			// by the 14-digit timestamp, 15 digits in all.
			cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " d.通话起始时间 >= 9" + DateFormatter.format("yyyyMMddHHmmss", startDate);
		}
		if (cbf.getTimeFilter() == ECallBillTimeFilter.DateArea){
			if (StringUtils.isNotBlank(cbf.getStartDate()) && StringUtils.containsOnly(cbf.getStartDate(), "0123456789-")) {
				cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " d.通话起始时间 >= :startDate ";
				// Dashes are removed and the last six digits kept, then 000000 is appended for the
				// start bound or 235959 for the end bound, after a fixed three-digit prefix, again
				// 15 digits; input with anything other than digits and dashes is ignored.
				params.put("startDate", Long.parseLong("920" + StringUtils.right(StringUtils.remove(cbf.getStartDate(), "-"), 6) + "000000"));
			}
			if (StringUtils.isNotBlank(cbf.getEndDate()) && StringUtils.containsOnly(cbf.getEndDate(), "0123456789-")) {
				cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " d.通话结束时间 <= :endDate ";
				params.put("endDate", Long.parseLong("920" + StringUtils.right(StringUtils.remove(cbf.getEndDate(), "-"), 6) + "235959"));
			}
		}
		//外线显示号码
		if (StringUtils.isNotBlank(cbf.getPhNumFilter())) {
			//只要包含号码的(所有区号)
			cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " b.外线显示号码 like :phNumFilter ";
			// The number filter matches anywhere inside b.外线显示号码, so digits typed without an area
			// code still match.
			params.put("phNumFilter", "%" + cbf.getPhNumFilter() + "%");
		} 
		//振铃次数
		if (cbf.getRingCntFilter() != null) {
			// ge and le select >= and <=; any other condition, including null, compares with =,
			// and the value is appended as a literal.
			cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " d.振铃次数 ";
			String compareOp = " = ";
			if (cbf.getRingCntCond() == EConditionFilter.ge) {
				compareOp = " >= ";
			} else if (cbf.getRingCntCond() == EConditionFilter.le){
				compareOp = " <= ";
			}
			cond += compareOp + cbf.getRingCntFilter();
		}
		//通话时长
		if (cbf.getTalkSecFilter() != null) {
			// Same operator choice as the ring count, applied to talk seconds.
			cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " d.通话时长 ";
			String compareOp = " = ";
			if (cbf.getTalkSecCond() == EConditionFilter.ge) {
				compareOp = " >= ";
			} else if (cbf.getTalkSecCond() == EConditionFilter.le){
				compareOp = " <= ";
			}
			cond += compareOp + cbf.getTalkSecFilter();
		}
		//通话类别
		if (StringUtils.isNotBlank(cbf.get通话类别())) {
			cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " d.通话类别  = :callType";
			params.put("callType", cbf.get通话类别());
		}
		//接线员
		if (StringUtils.isNotBlank(cbf.getStaffName())) {
			cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " d.话务人 = :staffName";
			params.put("staffName", cbf.getStaffName());
		}
		//备注
		if (StringUtils.isNotBlank(cbf.getMemoFilter())) {
			cond += (StringUtils.isNotBlank(cond) ? " and " : " where ") + " d.备注  like :memoFilter";
			params.put("memoFilter", "%" + cbf.getMemoFilter() + "%");
		}
		// hql
		String hql = "from CallBillBasic b inner join b.话单明细 d " + cond;
		
		// cond starts with " where " whenever a filter was added, and applyUserRightFilter checks
		// for that before adding its own clause.
		hql = applyUserRightFilter(sess, hql, currUser);
		// hql带排序
		hql = buildSortHql(sess, hql, sort);
		// 分页查询
		Query q = sess.createQuery(hql);
		// Only the filters that added a named parameter are bound.
		for (Map.Entry<String, Object> param : params.entrySet()) {
			q.setParameter(param.getKey(), param.getValue());
		}
		q = HibernateSessions.paginate(sess, q, pageInfo);
		// Each row is a basic/detail pair from the join, in that order.
		List<Object[]> result = q.list();
		if (result != null && result.size() > 0) {
			EPhoneMaskType mask = UserDao.getPhoneMaskType(sess, currUser);
			for(Object[] basic : result){
				CallBillView cbv = new CallBillView();
				// The later copy wins on shared properties: in 主显折叠 mode the basic's values, pid
				// included, override the detail's; otherwise the detail's values win.
				if (cbf.getShowMode() == ECallBillShowMode.主显折叠) {
					MapBeanUtils.copy(basic[1], cbv);
					MapBeanUtils.copy(basic[0], cbv);
				} else {
					MapBeanUtils.copy(basic[0], cbv);
					MapBeanUtils.copy(basic[1], cbv);
				}
				if (StringUtils.isBlank(cbv.get外线显示号码())) {
					cbv.set外线显示号码(((CallBillBasic)basic[0]).get外线显示号码());
				}
				//再查关联人。
				if (StringUtils.isBlank(cbv.get联系人姓名())) {
					// Contacts are looked up only when the basic carried no 联系人姓名.
					List<Contacts> lstContacts = ContactSaver.findContactsByNumber(sess, cbv.get外线显示号码());
					if (lstContacts != null && lstContacts.size() > 0 ) {//多人关联时只取第一个。
						cbv.set联系人姓名(lstContacts.get(0).get姓名());
						String sex = lstContacts.get(0).get性别();
						cbv.set联系人性别(sex);
					}
				}
				cbv.set号码掩码方式(mask);
				// Views are keyed by pid in query order; a repeated pid replaces the earlier view
				// but keeps its position.
				bills.put(cbv.getPid(), cbv);
			}
			return bills;
		}
		return bills;

	}

	/**
	 * 构造hql语句的排序字段。
	 */
	public static String buildSortHql(Session sess, String hql, SortInfo sort){
		final String ORDER_BY	= " order by ";
		// With no usable sort, the highest detail pid comes first.
		String sortHql		= ORDER_BY+ "d.pid desc";
		if( sort != null){
			// 设置显示列名到hql字段的映射关系
			Map<String, String> fieldMap = new HashMap<String, String>();
			fieldMap.put("外线显示号码", "b.外线显示号码");
			fieldMap.put("号码", "b.外线显示号码");
			fieldMap.put("外线号码", "b.外线显示号码");
			fieldMap.put("客户姓名", "b.联系人姓名");
			fieldMap.put("归属地", "b.外线归属地");
			fieldMap.put("运营商", "b.外线运营商");
			fieldMap.put("接线员", "d.话务人");
			fieldMap.put("方向", "d.通话方向");
			fieldMap.put("类别", "d.通话类别");
			fieldMap.put("通话日期", "d.通话起始时间");
			fieldMap.put("通话时间", "d.通话起始时间");
			fieldMap.put("起始日期", "d.通话起始时间");
			fieldMap.put("结束日期", "d.通话结束时间");
			fieldMap.put("时长", "d.通话时长");
			fieldMap.put("振铃", "d.振铃次数");
			fieldMap.put("联系人姓名", "b.联系人姓名");
			fieldMap.put("外线归属地", "b.外线归属地");
			fieldMap.put("外线运营商", "b.外线运营商");
			fieldMap.put("话务人", "d.话务人");
			fieldMap.put("通话方向", "d.通话方向");
			fieldMap.put("通话类别", "d.通话类别");
			fieldMap.put("通话起始时间", "d.通话起始时间");
			fieldMap.put("通话结束时间", "d.通话结束时间");
			fieldMap.put("通话时长", "d.通话时长");
			fieldMap.put("振铃次数", "d.振铃次数");
			// 获取需要排序的字段property
			String sortColumn	= sort.getSortColumn();
			ESortDir sortState	= sort.getSortDir();
			if (StringUtils.isNotBlank(sortColumn) && sortState != null) {
				// Any suffix from the first underscore on is dropped, e.g. "时长_3" sorts by "时长";
				// an underscore at index 0 is kept.
				if (sortColumn.indexOf("_") > 0) {
					sortColumn = sortColumn.substring(0, sortColumn.indexOf("_"));
				}
				// The direction enum is appended in its string form.
				sortHql = ORDER_BY+ SortInfo.resolveField(fieldMap, sortColumn) + " " + sortState;
			}
		}
		return hql + sortHql;
	}
	
	/**
	 * 将当前用户的通话记录权限限制，以where语句形式加入查询条件中。
	 */
	private static String applyUserRightFilter(Session sess, String hql, User currUser){
		// Only the 看自己 right narrows the rows, to details whose 话务pid is the current user; other
		// rights add nothing.
		UserRight right = UserDao.getUserRight(sess, currUser);
		if (right.get通话记录() == EUserRightType.看自己) {
			hql += (StringUtils.contains(hql, " where ") ? " and " : " where ");
			//只看话务pid为当前用户的明细。
			hql += " d.话务pid = " + currUser.getPid();
		}
		return hql;
	}
	
	/**
	 * 查询话单的明细记录。(分页)
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> getCallBillDetails(long pid, PageInfo pageInfo) throws IllegalAccessException, InvocationTargetException{
		Map<Long, CallBillView> bills = new LinkedHashMap<>();
		Map<String, Object> retMap = new HashMap<>();
		retMap.put("totalCount", 0);
		// values() is a live view of bills, so views put into bills later still show up in the
		// returned data.
		retMap.put("data", bills.values());
		Session sess = HibernateSessions.openSession();
		try{
			String hql = "from CallBillBasic where pid = " + pid;
			// uniqueResult expects at most one basic for the pid.
			CallBillBasic basic = (CallBillBasic) sess.createQuery(hql).uniqueResult();
			if (basic != null) {
				CallBillView cbv = new CallBillView();
				MapBeanUtils.copy(basic, cbv);
				String hqlDetail = "select d " + " from CallBillBasic b inner join b.话单明细 d  where b.pid =" + pid + "" + " order by d.通话起始时间 desc ";
				Query detailQuery = sess.createQuery(hqlDetail);
				detailQuery = HibernateSessions.paginate(sess, detailQuery, pageInfo);
				List<CallBillDetail> detail = detailQuery.list();
				if(detail != null && detail.size() > 0){
					for(CallBillDetail d : detail){
						CallBillView cbvDetail = new CallBillView();
						// The basic's view is copied first and the detail second, so detail
						// fields, pid included, win.
						MapBeanUtils.copy(cbv, cbvDetail);//主表对象
						MapBeanUtils.copy(d, cbvDetail);//明细对象
						bills.put(d.getPid(), cbvDetail);
					}
					// totalCount stays 0 when the basic is missing or its page holds no details.
					retMap.put("totalCount", pageInfo.getTotalCount());
					return retMap;
				}
				 
			}
		}finally{
			sess.close();
		}
		return retMap;
	}
	
	
	/**
	 * 根据电话号码查询最近的一条话单。
	 */
	public static CallBillView findLatestCallBill(String phNum, LaiDianQuDian ldqd, User currUser){
		CallBillView cbv = null;
		if (StringUtils.isNotBlank(phNum)) {
			CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(phNum);
			if (ccph != null) {
				Session sess = HibernateSessions.openSession();
				try {
					PageInfo pageRequest = new PageInfo();
					// Page size 1 with no sort returns the row with the highest detail pid, and
					// needBasicId makes the returned pid the basic's.
					pageRequest.setPageSize(1);
					pageRequest.setPageNo(1);
					// The compact number is quoted to form a one-element in list for
					// queryCallBillViews.
					List<CallBillView> lst = queryCallBillViews(sess, "'"+Licensee.phoneNumberUtil.toCompact(ccph) + "'", ldqd, pageRequest, null, true, "",currUser);
					if (lst != null && lst.size() > 0) {
						cbv = lst.get(0);
					}
				} finally {
					sess.close();
				}
			}
		}
		return cbv;
	}
	/**
	 * 根据条件，查询话单
	 */
	public static CallBillView findCallBillByCond(String phNum, String addiCond, User currUser){
		CallBillView cbv = null;
		if (StringUtils.isNotBlank(phNum)) {
			CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(phNum);
			if (ccph != null) {
				Session sess = HibernateSessions.openSession();
				try {
					PageInfo pageRequest = new PageInfo();
					pageRequest.setPageSize(1);
					pageRequest.setPageNo(1);
					// addiCond is appended after the number condition with " and ", so it must be
					// a valid HQL condition over the aliases b and d.
					List<CallBillView> lst = queryCallBillViews(sess, "'"+Licensee.phoneNumberUtil.toCompact(ccph) + "'", null, pageRequest, null, true, addiCond, currUser);
					if (lst != null && lst.size() > 0) {
						cbv = lst.get(0);
					}
				} finally {
					sess.close();
				}
			}
		}
		return cbv;
	}
	
	public static CallBillView findLatestCallBillByContact(Contacts contact, LaiDianQuDian ldqd, User currUser) throws IllegalAccessException, InvocationTargetException{
		CallBillView cbv = null;
		if ( contact != null) {
			Session sess = HibernateSessions.openSession();
			try {
				PageInfo pageRequest = new PageInfo();
				pageRequest.setPageSize(1);
				pageRequest.setPageNo(1);
				// The contact's string is placed inside the in (...) clause unchanged.
				List<CallBillView> lst = queryCallBillViews(sess, contact.取电话快查In字符串(), ldqd, pageRequest, null, true, "",currUser);
				if (lst != null && lst.size() > 0) {
					cbv = lst.get(0);
				}
			} finally {
				sess.close();
			}
		}
		return cbv;
	}
	
	public static Map<String, Object> queryContactCallBills(Session sess, Contacts contact, PageInfo pageInfo, SortInfo sort, User currUser) throws IllegalAccessException, InvocationTargetException {
		Map<String, Object> map = new HashMap<>();
		
		if (contact != null) {
			// needBasicId is false, so each view keeps the detail pid from the copy; with a null
			// contact the map comes back empty, with neither key.
			List<CallBillView> lst = queryCallBillViews(sess, contact.取电话快查In字符串(), null, pageInfo, sort, false, "",currUser);
			map.put("totalCount", pageInfo.getTotalCount());
			map.put("data", lst);
		}
		
		return map;
	}
	/**
	 * 按外线紧凑号码、通话方向及附加条件查询话单列表。
	 */
	private static List<CallBillView> queryCallBillViews(Session sess, String kcNum, LaiDianQuDian ldqd, PageInfo pageInfo/*分页*/, SortInfo sort/*排序*/, boolean needBasicId, String addiCond, User currUser) {
		List<CallBillView> bills = new LinkedList<>();

		
		String ldqdHql = "";
		if (ldqd != null) {
			// The direction is bound later as a named parameter rather than written into the HQL.
			ldqdHql = " AND d.通话方向 = :ldqd ";
		} 
		
		String hql = "";
		if (StringUtils.isNotBlank(kcNum)) {
			// kcNum goes inside in (...) unchanged, so it must already hold quoted values.
			hql = "from CallBillBasic b inner join b.话单明细 d where b.外线紧凑号码 in (" + kcNum + ") ";
		} else {
			hql = "from CallBillBasic b inner join b.话单明细  d ";
			if (ldqd != null) {
				hql += " where 1=1 ";//必须要有where，否则语句不通。
			}
		}
		if (StringUtils.isNotBlank(addiCond)) {
			hql += " and " + addiCond;
		}
		hql += ldqdHql;
		hql = buildSortHql(sess, hql, sort);
		if (StringUtils.isNotBlank(hql)) {
			Query q = null;
			if (pageInfo != null) {
				//分页查询
				q = sess.createQuery(hql);
				// The ldqd parameter is bound after paginate, on the query that paginate returned.
				q = HibernateSessions.paginate(sess, q, pageInfo);
			} else {
				q = sess.createQuery(hql);
			}
			
			if (StringUtils.isNotBlank(ldqdHql)) {
				q.setParameter("ldqd", ldqd);
			}
			
			List<Object[]> results = q.list();
			if (results != null && results.size() > 0) {
				Map<String, Integer> detailCount = new HashMap<>();
				EPhoneMaskType mask = UserDao.getPhoneMaskType(sess, currUser);
				for (Object[] obj : results) {
					CallBillView cbv = new CallBillView();
					try {
						MapBeanUtils.copy(obj[0], cbv);//主表需要放在明细表前面复制，否则明细中如果没有主表的关联人字段，会被覆盖为null。
						MapBeanUtils.copy(obj[1], cbv);
						if (needBasicId) {
							cbv.setPid(((CallBillBasic)obj[0]).getPid());
						}
						cbv.set号码掩码方式(mask);
						bills.add(cbv);
						
						//按外线显示号码统计通话记录条数。
						if (detailCount.containsKey(cbv.get外线显示号码())) {
							detailCount.put(cbv.get外线显示号码(), detailCount.get(cbv.get外线显示号码())+1);
						} else {
							detailCount.put(cbv.get外线显示号码(), 1);
						}
					} catch (IllegalAccessException | InvocationTargetException e) {
						// A row whose copy fails is skipped after printing the stack trace; the
						// remaining rows are still returned.
						e.printStackTrace();
					}
				}
				return bills;
			}
		}
		return bills;
		
	}
}
