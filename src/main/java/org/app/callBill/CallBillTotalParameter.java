/*
 * Holds the inputs of a call-bill statistics query and turns them into start and end bounds of
 * type long. For the scope 自定义, each bound is built from the parsed date text and a two-digit
 * hour. For any other scope, the bounds come from CallBillTotalUtils.getStartTimestamp, using the
 * amount for the start and 0 for the end. With no scope set, both bounds are TimeUtils.EMPTY.
 */
package org.app.callBill;

import org.apache.commons.lang.StringUtils;
import org.app.callBill.logic.CallBillTotalUtils;
import org.app.common.enums.EReportShowType;
import org.app.common.enums.ETotalScope;
import org.brisarex.db.AbsPojoEntity;

import unnamed.DateTimeParser;
import unnamed.TimeUtils;

public class CallBillTotalParameter extends AbsPojoEntity{

	
	private int amount;// 数量
	private ETotalScope scope; // 统计范围
	private String startDate; // 开始日期
	private Integer startHour;//开始时间
	private String endDate;//结束日期
	private Integer endHour;
	private EReportShowType showType = EReportShowType.日期横向;//报表展示方式
	
	/**
	 * Stores the string form of DateTimeParser.parseDate's result; blank input clears the date to
	 * null.
	 */
	public void setStartDate(String fmt){
		if(StringUtils.isNotBlank(fmt)){
			this.startDate = DateTimeParser.parseDate(fmt) + "";
		}else{
			this.startDate = null;
		}
		
	}
	
	/**
	 * For 自定义, the result joins startDate, startHour padded to two digits, and "0000": if
	 * startDate holds the digits D and startHour is 8, the result is D080000. Both fields must be
	 * set, or the text contains "null" and parseLong throws NumberFormatException.
	 */
	public Long getStart() {
		if(this.scope != null){
			return this.scope == ETotalScope.自定义 ? Long.parseLong("" +this.startDate + String.format("%02d",this.startHour) + "0000") : CallBillTotalUtils.getStartTimestamp(this.scope, this.amount);
		}else{
			return TimeUtils.EMPTY;
		}
		
	}

	public void setEndDate(String fmt){
		if(StringUtils.isNotBlank(fmt)){
			this.endDate = DateTimeParser.parseDate(fmt) + "";
		}else{
			this.endDate = null;
		}
		
	}
	
	
	
	/**
	 * Same rule as getStart but with endDate and endHour. For other scopes, calling
	 * getStartTimestamp with amount 0 makes the end the start of the current period of that scope.
	 */
	public Long getEnd() {
		if(this.scope != null){
			return this.scope == ETotalScope.自定义 ? Long.parseLong("" + this.endDate + String.format("%02d",this.endHour) + "0000") :  CallBillTotalUtils.getStartTimestamp(this.scope, 0);
		}else{
			return TimeUtils.EMPTY;
		}			
		
	}
	
	
	public int getAmount() {
		return amount;
	}

	public ETotalScope getScope() {
		return scope;
	}

	public String getStartDate() {
		return startDate;
	}

	public Integer getStartHour() {
		return startHour;
	}

	public String getEndDate() {
		return endDate;
	}

	public Integer getEndHour() {
		return endHour;
	}

	public EReportShowType getShowType() {
		return showType;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setScope(ETotalScope scope) {
		this.scope = scope;
	}

	public void setStartHour(Integer startHour) {
		this.startHour = startHour;
	}

	public void setEndHour(Integer endHour) {
		this.endHour = endHour;
	}

	public void setShowType(EReportShowType showType) {
		this.showType = showType;
	}

}
