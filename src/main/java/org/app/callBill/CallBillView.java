/*
 * Non-entity view of one call row. It combines outside-number data (number, compact form, contact,
 * area code, location, carrier) with the call fields for display. The _FMT, _HMS and 通话日期 getters
 * render raw fields: the number masked by 号码掩码方式, the times and duration through DateFormatter,
 * and the category name. Both time setters pass input through normalizeTime, so a 13-digit
 * millisecond value is stored as a 9-prefixed yyyyMMddHHmmss number and any other value is kept as
 * it is.
 */
package org.app.callBill;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.HuaDanLeiXing;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.TongHuaZhuangTai;

import unnamed.PhoneMaskUtils;
import unnamed.CallCategoryUtils;
import unnamed.FileDownloadUtils;
import unnamed.DateFormatter;
import unnamed.TimeUtils;

public class CallBillView extends AbsPojoEntity {
	
	private	Long  		通话ID;	//唯一标识
	/**
	 * Left out of JSON; it only shapes the masked text from get外线显示号码_FMT.
	 */
	@JsonIgnore
	private EPhoneMaskType 号码掩码方式;//前端隐掉部分数字 /号码脱敏
	private	String 外线显示号码 = "";//记录客户电话
	private	String 外线紧凑号码 = "";//做个保留
	private	String 联系人姓名 = "";//做个保留
	private	String 联系人性别 = "未知";
	private	Integer	外线区号 = null;//做个保留
	private	String	外线归属地 = "";
	private	String	外线运营商 = "";
	private	String  通道标识;			//唯一标识
	private	String  通道线路号码;	//做个保留
	private	LaiDianQuDian 通话方向 = null;//来电去电
	private	TongHuaZhuangTai 通话状态 = null;
	private HuaDanLeiXing 	话单类型 = HuaDanLeiXing.通话记录;
	
	/**
	 * Unlike the end time, the start time is not hidden from JSON, so its normalized raw value is
	 * written along with its formatted forms.
	 */
	private	long	通话起始时间 = TimeUtils.EMPTY;
	@JsonIgnore
	private	long	通话结束时间 = TimeUtils.EMPTY;
	
	/**
	 * Held as a long here, while CallBillDetail stores the duration as an int.
	 */
	private	long	通话时长 = 0L;//对外线通话时长
	private	int		振铃次数 = 0;
	private	int		话单明细条数 = 0;
	private	String  录音文件 = "";
	private	String	通话类别 = "";
	private	String	备注 = "";
	private	int     短信发送状态 = 0;
	
	private String 话务人 = "";
	private Long 话务pid;
	
	/**
	 * Applies PhoneMaskUtils.mask with the current mask mode; the stored number itself is left
	 * unmasked.
	 */
	public String get外线显示号码_FMT() {
		return PhoneMaskUtils.mask(外线显示号码, 号码掩码方式);
	}
	
	/**
	 * Date-only text of the start time, read from the normalized value.
	 */
	public String get通话日期() {
		return DateFormatter.formatDate(通话起始时间);
	}
	
	public String get通话起始时间_FMT() {
		return DateFormatter.formatDateTime(通话起始时间);
	}
	public String get通话起始时间_HMS() {
		return DateFormatter.formatTime(通话起始时间);
	}
	
	/**
	 * Converts the input before storing it, so start and end share one numeric form whichever form
	 * the caller passes in.
	 */
	public void set通话起始时间(long 通话起始时间) {
		this.通话起始时间 = this.normalizeTime(通话起始时间);
	}
	public String get通话结束时间_FMT() {
		return DateFormatter.formatDateTime(通话结束时间);
	}
	public String get通话结束时间_HMS() {
		return DateFormatter.formatTime(通话结束时间);
	}
	
	public void set通话结束时间(long 通话结束时间) {
		this.通话结束时间 = this.normalizeTime(通话结束时间);
	}
	
	// 毫秒时间戳转换为9yyyyMMddHHmmss格式的数字，其他值原样返回
	private long normalizeTime(long time){
	    // The case is chosen by the length of the decimal text: a 13-digit input is converted,
	    // while a 15-digit value such as the default 900000000000000 fails the test.
	    String sTime = String.valueOf(time);
	    // 13位数字为毫秒时间戳; 9yyyyMMddHHmmss 与默认值 900000000000000L 原样返回
	    if(FileDownloadUtils.isNumeric(sTime)
	            && sTime.length() == 13){
	        // A leading 9 is added, so converted values have the stored 9yyyyMMddHHmmss shape.
	        return Long.parseLong("9" + DateFormatter.format("yyyyMMddHHmmss", new Date(time)));
	    }
        // Any other input comes back unchanged, so a value already stored in the 9-prefixed form
        // is not converted a second time.
        return time;
	}
	
	public String get通话时长_FMT() {
		return DateFormatter.formatDuration(通话时长);
	}
	
	/**
	 * Blank category gives ""; otherwise CallCategoryUtils.getName maps the code to its name, as
	 * in CallBillDetail.
	 */
	public String get通话类别_FMT() {
		return StringUtils.isNotBlank(通话类别) ? CallCategoryUtils.getName(通话类别) : "";
	}

	public Long get通话ID() {
		return 通话ID;
	}

	public EPhoneMaskType get号码掩码方式() {
		return 号码掩码方式;
	}

	public String get外线显示号码() {
		return 外线显示号码;
	}

	public String get外线紧凑号码() {
		return 外线紧凑号码;
	}

	public String get联系人姓名() {
		return 联系人姓名;
	}

	public String get联系人性别() {
		return 联系人性别;
	}

	public Integer get外线区号() {
		return 外线区号;
	}

	public String get外线归属地() {
		return 外线归属地;
	}

	public String get外线运营商() {
		return 外线运营商;
	}

	public String get通道标识() {
		return 通道标识;
	}

	public String get通道线路号码() {
		return 通道线路号码;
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

	public long get通话时长() {
		return 通话时长;
	}

	public int get振铃次数() {
		return 振铃次数;
	}

	public int get话单明细条数() {
		return 话单明细条数;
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

	public int get短信发送状态() {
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

	public void set号码掩码方式(EPhoneMaskType 号码掩码方式) {
		this.号码掩码方式 = 号码掩码方式;
	}

	public void set外线显示号码(String 外线显示号码) {
		this.外线显示号码 = 外线显示号码;
	}

	public void set外线紧凑号码(String 外线紧凑号码) {
		this.外线紧凑号码 = 外线紧凑号码;
	}

	public void set联系人姓名(String 联系人姓名) {
		this.联系人姓名 = 联系人姓名;
	}

	public void set联系人性别(String 联系人性别) {
		this.联系人性别 = 联系人性别;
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

	public void set通道标识(String 通道标识) {
		this.通道标识 = 通道标识;
	}

	public void set通道线路号码(String 通道线路号码) {
		this.通道线路号码 = 通道线路号码;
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

	public void set通话时长(long 通话时长) {
		this.通话时长 = 通话时长;
	}

	public void set振铃次数(int 振铃次数) {
		this.振铃次数 = 振铃次数;
	}

	public void set话单明细条数(int 话单明细条数) {
		this.话单明细条数 = 话单明细条数;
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

	public void set短信发送状态(int 短信发送状态) {
		this.短信发送状态 = 短信发送状态;
	}
	
	public void set话务人(String 话务人) {
		this.话务人 = 话务人;
	}
	public void set话务pid(Long 话务pid) {
		this.话务pid = 话务pid;
	}

}
