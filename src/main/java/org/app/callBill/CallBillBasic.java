/*
 * JPA entity on cc_callbillbasic that sums up one outside number: its display and compact forms,
 * area code, location and carrier (both start as 未知), last call time, and contact name and gender.
 * It owns the one-to-many set of CallBillDetail rows, mapped by their 所属上级话单 field, so the foreign
 * key lives on the detail side. 话单明细条数 is a separate counter that callers must keep in step with
 * the set, because nothing here derives it.
 */
package org.app.callBill;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;

import unnamed.DateFormatter;
import unnamed.TimeUtils;

@Entity
@Table(name = "cc_callbillbasic")
public class CallBillBasic extends AbsPojoEntity {
	
	private	String	外线显示号码			=	  "";
	private	String	外线紧凑号码			=	  "";
	private	Integer	外线区号				=	  null;
	private	String	外线归属地			=	  "未知";
	private	String	外线运营商			=	  "未知";
	/**
	 * Starts as TimeUtils.EMPTY and is left out of JSON; 最后通话时间_FMT renders it as DateFormatter
	 * date-time text.
	 */
	@JsonIgnore
	private	long	最后通话时间			=	  TimeUtils.EMPTY;
	@OneToMany(mappedBy="所属上级话单")
	private	Set<CallBillDetail>  话单明细	=		  new LinkedHashSet<CallBillDetail>();
	private int 话单明细条数		=		0;
	
	private	String	联系人姓名;
	private	String	联系人性别;

	public String 最后通话时间_FMT(){
		return DateFormatter.formatDateTime(最后通话时间);
	}
	
	public String get外线显示号码() {
		return 外线显示号码;
	}
	//紧凑型番号
	public String get外线紧凑号码() {
		return 外线紧凑号码;
	}
	//外线区号
	public Integer get外线区号() {
		return 外线区号;
	}
	//归属地
	public String get外线归属地() {
		return 外线归属地;
	}
	//运营商
	public String get外线运营商() {
		return 外线运营商;
	}
	public long get最后通话时间() {
		return 最后通话时间;
	}
	public Set<CallBillDetail> get话单明细() {
		return 话单明细;
	}
	public int get话单明细条数() {
		return 话单明细条数;
	}
	public String get联系人姓名() {
		return 联系人姓名;
	}
	public String get联系人性别() {
		return 联系人性别;
	}
	public void set外线显示号码(String 外线显示号码) {
		this.外线显示号码 = 外线显示号码;
	}
	public void set外线紧凑号码(String 外线紧凑号码) {
		this.外线紧凑号码 = 外线紧凑号码;
	}
	public void set外线区号(Integer 外线区号) {
		this.外线区号 = 外线区号;
	}
	public void set外线归属地(String 外线归属地) {
		this.外线归属地 = 外线归属地;
	}
	public void set外线运营商(String 外线运营商) {
		this.外线运营商 = 外线运营商;
	}
	public void set最后通话时间(long 最后通话时间) {
		this.最后通话时间 = 最后通话时间;
	}
	public void set话单明细(Set<CallBillDetail> 话单明细) {
		this.话单明细 = 话单明细;
	}
	public void set话单明细条数(int 话单明细条数) {
		this.话单明细条数 = 话单明细条数;
	}
	public void set联系人姓名(String 联系人姓名) {
		this.联系人姓名 = 联系人姓名;
	}
	public void set联系人性别(String 联系人性别) {
		this.联系人性别 = 联系人性别;
	}
	
	
	
}
