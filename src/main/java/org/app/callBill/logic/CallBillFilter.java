/*
 * Holds the filter settings for a call bill query, each starting from a default given in its field
 * declaration, with a plain getter and setter per field. getInstance() returns an instance with
 * only those defaults. getInstance(request) passes the request and a fresh instance to
 * GenericDao.initClassMember and keeps the object it returns. It then forces ringCntFilter and
 * talkSecFilter back to null when their request parameters are blank. Reflection failures are
 * printed and swallowed, so callers of the request variant must allow for a null result.
 */
package org.app.callBill.logic;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.app.common.enums.ECallBillShowMode;
import org.app.common.enums.ECallBillTimeFilter;
import org.app.common.enums.EConditionFilter;
import org.brisarex.db.AbsPojoEntity;

import unnamed.GenericDao;

public class CallBillFilter extends AbsPojoEntity{
	/**
	 * Page numbering starts at 1 for a filter built without input.
	 */
	private int page = 1;
	private ECallBillShowMode showMode = ECallBillShowMode.话单明细;
	/**
	 * Both direction flags default to true, so a default filter has onlyCallIn and onlyCallOut set
	 * together.
	 */
	private boolean onlyCallIn = true;
	private boolean onlyCallOut = true;
	private ECallBillTimeFilter timeFilter = ECallBillTimeFilter.AllTime;
	private int lastDayCount = 0;
	private int lastWeekCount = 0;
	private int lastMonthCount = 0;
	private int lastYearCount = 0;
	private String startDate;
	private String endDate;
	private String phNumFilter = null;
	private EConditionFilter ringCntCond = EConditionFilter.ge;
	/**
	 * Boxed Integer so that null can stand for no value; getInstance(request) relies on this when
	 * it clears the field.
	 */
	private Integer ringCntFilter = null;
	private EConditionFilter talkSecCond = EConditionFilter.ge;
	/**
	 * Same null convention as ringCntFilter, paired with talkSecCond, which defaults to ge.
	 */
	private Integer talkSecFilter = null;
	private String 通话类别 = null;
	private String staffName = null;
	private String memoFilter = null;
	
	public static CallBillFilter getInstance(){
		return new CallBillFilter();
	}
	
	/**
	 * Returns null when initClassMember throws one of the caught exceptions, because cbf is only
	 * assigned from its result.
	 */
	public static CallBillFilter getInstance(HttpServletRequest request){
		CallBillFilter cbf = null;
		try {
			cbf = GenericDao.initClassMember(null, request, new CallBillFilter());
			// The reset runs after population, so a blank parameter ends as null whatever
			// initClassMember stored in the field.
			String sRingCntFilter = request.getParameter("ringCntFilter");
			// isBlank is also true when the parameter is absent, because getParameter then gives
			// null; an empty or whitespace-only value such as "  " clears the filter as well.
			if(StringUtils.isBlank(sRingCntFilter)){
				cbf.setRingCntFilter(null);
			}
			String sTalkSecFilter = request.getParameter("talkSecFilter");
			if(StringUtils.isBlank(sTalkSecFilter)){
				cbf.setTalkSecFilter(null);
			}
		} catch (IllegalAccessException | InvocationTargetException
				| SecurityException | NoSuchFieldException
				| NoSuchMethodException | InstantiationException
				| IllegalArgumentException e) {
			// The error is only printed; execution falls through to return cbf, which is still
			// null if the failure came from initClassMember.
			e.printStackTrace();
		}
		
		return cbf;
	}
	
	public int getPage() {
		return page;
	}
	public ECallBillShowMode getShowMode() {
		return showMode;
	}
	public boolean isOnlyCallIn() {
		return onlyCallIn;
	}
	public boolean isOnlyCallOut() {
		return onlyCallOut;
	}
	public ECallBillTimeFilter getTimeFilter() {
		return timeFilter;
	}
	public int getLastDayCount() {
		return lastDayCount;
	}
	public int getLastWeekCount() {
		return lastWeekCount;
	}
	public int getLastMonthCount() {
		return lastMonthCount;
	}
	public int getLastYearCount() {
		return lastYearCount;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getPhNumFilter() {
		return phNumFilter;
	}
	public EConditionFilter getRingCntCond() {
		return ringCntCond;
	}
	public Integer getRingCntFilter() {
		return ringCntFilter;
	}
	public EConditionFilter getTalkSecCond() {
		return talkSecCond;
	}
	public Integer getTalkSecFilter() {
		return talkSecFilter;
	}
	public String get通话类别() {
		return 通话类别;
	}
	public String getStaffName() {
		return staffName;
	}
	public String getMemoFilter() {
		return memoFilter;
	}
	
	public void setPage(int page) {
		this.page = page;
	}
	public void setShowMode(ECallBillShowMode showMode) {
		this.showMode = showMode;
	}
	public void setOnlyCallIn(boolean onlyCallIn) {
		this.onlyCallIn = onlyCallIn;
	}
	public void setOnlyCallOut(boolean onlyCallOut) {
		this.onlyCallOut = onlyCallOut;
	}
	public void setTimeFilter(ECallBillTimeFilter timeFilter) {
		this.timeFilter = timeFilter;
	}
	public void setLastDayCount(int lastDayCount) {
		this.lastDayCount = lastDayCount;
	}
	public void setLastWeekCount(int lastWeekCount) {
		this.lastWeekCount = lastWeekCount;
	}
	public void setLastMonthCount(int lastMonthCount) {
		this.lastMonthCount = lastMonthCount;
	}
	public void setLastYearCount(int lastYearCount) {
		this.lastYearCount = lastYearCount;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setPhNumFilter(String phNumFilter) {
		this.phNumFilter = phNumFilter;
	}
	public void setRingCntCond(EConditionFilter ringCntCond) {
		this.ringCntCond = ringCntCond;
	}
	public void setRingCntFilter(Integer ringCntFilter) {
		this.ringCntFilter = ringCntFilter;
	}
	public void setTalkSecCond(EConditionFilter talkSecCond) {
		this.talkSecCond = talkSecCond;
	}
	public void setTalkSecFilter(Integer talkSecFilter) {
		this.talkSecFilter = talkSecFilter;
	}
	public void set通话类别(String 通话类别) {
		this.通话类别 = 通话类别;
	}
	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}
	public void setMemoFilter(String memoFilter) {
		this.memoFilter = memoFilter;
	}
}
