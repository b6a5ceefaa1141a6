/*
 * JPA entity on cc_callbilldetail for one call record: channel identifiers, outside number,
 * direction, status, record type, start and end times, duration, ring count, recording file,
 * category, notes and an SMS status. Each record points many-to-one to its CallBillBasic summary,
 * which holds the reverse set. That link is hidden from JSON, so serializing a parent does not
 * loop back through its details. The _FMT getters turn the raw times and the category code into
 * display text.
 */
package org.app.callBill;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.HuaDanLeiXing;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.TongHuaZhuangTai;

import unnamed.CallCategoryUtils;
import unnamed.DateFormatter;
import unnamed.TimeUtils;

@Entity
@Table(name = "cc_callbilldetail")
public class CallBillDetail extends AbsPojoEntity {

	private	Long 					通话ID;			//唯一标识
	private	String 				通道标识;		        //唯一标识
	private	String 				通道线路号码;	//做个保留
	private	String 				外线显示号码			=	"";
	/**
	 * Direction and status stay null until set, while the record type starts as
	 * HuaDanLeiXing.通话记录.
	 */
	private	LaiDianQuDian   通话方向				=	null;//来电去电
	private	TongHuaZhuangTai 	通话状态			=	null;
	private	HuaDanLeiXing 		话单类型			=	HuaDanLeiXing.通话记录;
	/**
	 * Start and end times start as TimeUtils.EMPTY and are left out of JSON. The get…_FMT getters
	 * expose them as DateFormatter date-time text instead.
	 */
	@JsonIgnore
	private	long	通话起始时间			=	TimeUtils.EMPTY;
	@JsonIgnore
	private	long	通话结束时间			=	TimeUtils.EMPTY;
	private	int		通话时长				=	0;
	private	int		振铃次数				=	0;	
	private	String  录音文件					=	"";
	private	String	通话类别				=	"";
	/**
	 * Notes get a 2000-character column; the other strings keep the JPA default length.
	 */
	@Column(length=2000)
	private	String	备注						=	"";
	/**
	 * This is the owning side of the mapping named by CallBillBasic.话单明细. This field must be set
	 * for the link to be stored; adding the record to the parent's set alone does not store it.
	 */
	@JsonIgnore
	@ManyToOne
	private	CallBillBasic 所属上级话单		=	null;
	/**
	 * SMS status starts as 0 and is held as an Integer, so it may be null here, unlike the int in
	 * CallBillView.
	 */
	private	Integer   短信发送状态			=   0;
	
	private String 话务人;
	private Long 话务pid;
	
	
	public String get通话起始时间_FMT() {
		return DateFormatter.formatDateTime(通话起始时间);
	}
	public String get通话结束时间_FMT() {
		return DateFormatter.formatDateTime(通话结束时间);
	}
	/**
	 * Null, empty or whitespace-only categories give "". Any other code is turned into its name by
	 * CallCategoryUtils.getName.
	 */
	public String get通话类别_FMT() {
		return StringUtils.isNotBlank(通话类别) ? CallCategoryUtils.getName(通话类别) : "";
	}
	public Long get通话ID() {
		return 通话ID;
	}
	public String get通道标识() {
		return 通道标识;
	}
	public String get通道线路号码() {
		return 通道线路号码;
	}
	public String get外线显示号码() {
		return 外线显示号码;
	}
	public LaiDianQuDian get通话方向() {
		return 通话方向;
	}
	public TongHuaZhuangTai get通话状态() {
		return 通话状态;
	}
	public HuaDanLeiXing get话单类型() {
		return 话单类型;
	}
	public long get通话起始时间() {
		return 通话起始时间;
	}
	public long get通话结束时间() {
		return 通话结束时间;
	}
	public int get通话时长() {
		return 通话时长;
	}
	public int get振铃次数() {
		return 振铃次数;
	}
	public String get录音文件() {
		return 录音文件;
	}
	public String get通话类别() {
		return 通话类别;
	}
	public String get备注() {
		return 备注;
	}
	public CallBillBasic get所属上级话单() {
		return 所属上级话单;
	}
	public Integer get短信发送状态() {
		return 短信发送状态;
	}
	
	public String get话务人() {
		return 话务人;
	}
	public Long get话务pid() {
		return 话务pid;
	}
	public void set通话ID(Long 通话ID) {
		this.通话ID = 通话ID;
	}
	public void set通道标识(String 通道标识) {
		this.通道标识 = 通道标识;
	}
	public void set通道线路号码(String 通道线路号码) {
		this.通道线路号码 = 通道线路号码;
	}
	public void set外线显示号码(String 外线显示号码) {
		this.外线显示号码 = 外线显示号码;
	}
	public void set通话方向(LaiDianQuDian 通话方向) {
		this.通话方向 = 通话方向;
	}
	public void set通话状态(TongHuaZhuangTai 通话状态) {
		this.通话状态 = 通话状态;
	}
	public void set话单类型(HuaDanLeiXing 话单类型) {
		this.话单类型 = 话单类型;
	}
	public void set通话起始时间(long 通话起始时间) {
		this.通话起始时间 = 通话起始时间;
	}
	public void set通话结束时间(long 通话结束时间) {
		this.通话结束时间 = 通话结束时间;
	}
	public void set通话时长(int 通话时长) {
		this.通话时长 = 通话时长;
	}
	public void set振铃次数(int 振铃次数) {
		this.振铃次数 = 振铃次数;
	}
	public void set录音文件(String 录音文件) {
		this.录音文件 = 录音文件;
	}
	public void set通话类别(String 通话类别) {
		this.通话类别 = 通话类别;
	}
	public void set备注(String 备注) {
		this.备注 = 备注;
	}
	public void set所属上级话单(CallBillBasic 所属上级话单) {
		this.所属上级话单 = 所属上级话单;
	}
	public void set短信发送状态(Integer 短信发送状态) {
		this.短信发送状态 = 短信发送状态;
	}

	public void set话务人(String 话务人) {
		this.话务人 = 话务人;
	}
	public void set话务pid(Long 话务pid) {
		this.话务pid = 话务pid;
	}
	
	
	

}
