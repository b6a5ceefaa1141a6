/*
 * Describes one telephone channel: its number and user-facing identifier, line type and
 * inside/outside setting, outside-line prefix, recording options, DTMF parameters, and the
 * ChannelStatus of its current call. The string getters trim their fields and turn null or blank
 * into "", and get录音文件名 combines the status's call ID, direction and peer number with the
 * identifier into a file name. 通道状态重置 swaps in a fresh ChannelStatus, so code holding the old
 * reference keeps seeing old values.
 */
package org.talletra;

import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.DeviceType;
import org.brisarex.enums.EAudioRecordFmt;
import org.brisarex.enums.EAutoRecord;
import org.brisarex.enums.EPhoneType;
import org.brisarex.enums.LaiDianQuDian;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.FileDownloadUtils;

/**
 * 对一个通道的电话设备的封装
 */
public class ChannelDevice extends AbsPojoEntity{
	private static final Logger logger = LoggerFactory.getLogger(ChannelDevice.class);
	/** 本通道最后一次上线时间 */
	protected long 上线时间;
	/** 本通道最后一次离线时间 */
	protected long 离线时间;
	/** 通道号 */
	protected short 通道号;
	
	/** 通道标识, 给用户看的 */
	protected String 通道标识;
	
	/** 线路类型 */
	protected DeviceType 线路类型 = DeviceType.有线固话;
	/** 内线或者外线 */
	protected EPhoneType 内线外线 = EPhoneType.直拨电话;
	/** 内线号位数: 内线固话才有的参数 */
	protected Integer 内线号位数 = 0;
	/** 出局号码, 外线加 */
	protected String 出局号码 = "";
	/** 线路号码 */
	protected String 线路号码;

	//录音参数--start

	/** 录音延迟启动毫秒数 */
	private Integer 录音延迟启动毫秒数 = 0;
	/** 录音格式 */
	private EAudioRecordFmt 录音格式 = EAudioRecordFmt.PCM8K16B;
	/** 录音方式 */
	private EAutoRecord 录音方式 = EAutoRecord.自动录音;

	/** 是否启用录音 */
	private boolean 开启录音 = true;

	//录音参数--end

	/** DTMF参数 */
	@JsonIgnore
	protected DtmfParameter dtmfParam = new DtmfParameter();

	/** 通道状态 */
	protected ChannelStatus 通道状态 = new ChannelStatus();

	
	public String get通道标识() {
		// Null or blank gives "", so DevicePlugOutLogic never prints null for the identifier.
		return StringUtils.isBlank(通道标识)? "" : 通道标识.trim();
	}
	
	/**
	 * 是否内线电话
	 */
	public boolean is内线话机(){
		// A null 内线外线 counts as not inside.
		if(内线外线!=null && 内线外线==EPhoneType.内线分机)
			return true;
		return false;
	}
	
	public String get出局号码() {
		return StringUtils.isBlank(出局号码)? "" : 出局号码.trim();
	}
	
	public String get出局号纯数字(){
		// A blank prefix returns "" without calling FileDownloadUtils.digitsOnly.
		return StringUtils.isNotBlank(出局号码)? FileDownloadUtils.digitsOnly(出局号码) : "";
	}

	public String get线路号码() {
		return StringUtils.isBlank(线路号码)? "" : 线路号码.trim();
	}
	/**
	 * DTMF settings travel as a string: the getter uses DtmfParameter.toString, and the setter
	 * passes the string to the existing DtmfParameter rather than replacing it.
	 */
	public String getDtmf参数() {
		return this.dtmfParam.toString();
	}
	public void setDtmf参数(String str) {
		this.dtmfParam.setDtmf参数(str);
	}

	public void 通道状态重置(){
		// Any ChannelStatus obtained before this call keeps the old values.
		this.通道状态 = new ChannelStatus();
	}

	/**
	 * 文件名组成: 通话ID时间(yyyyMMdd_HHmmss_SSS__)后接, 去电为"通道标识_对方号码", 否则为"对方号码_通道标识", 扩展名.mp3
	 */
	@JsonIgnore
	public String get录音文件名(){
		long time = this.get通道状态().get通话ID();
		// The format is built on each call and uses the default time zone; a 通话ID of 0 formats the
		// epoch.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS__");
		String recFileName = df.format(time);
		String otherPhNum = this.通道状态.get对方电话号码();
		// Example: 通道标识 A1 and peer number 123 give prefix + A1_123.mp3 for an outgoing call, and
		// prefix + 123_A1.mp3 for any other direction, null included. The raw fields are used, so
		// a null identifier or number appears as the text null.
		if(this.通道状态.get来电去电()==LaiDianQuDian.去电){
			recFileName = new StringBuilder(recFileName).append(this.通道标识).append("_").append(otherPhNum).append(".mp3").toString();
		}else{
			recFileName = new StringBuilder(recFileName).append(otherPhNum).append("_").append(this.通道标识).append(".mp3").toString();
		}
		return recFileName;
	}

	public long get上线时间() {
		return 上线时间;
	}
	public long get离线时间() {
		return 离线时间;
	}
	public short get通道号() {
		return 通道号;
	}
	public DeviceType get线路类型() {
		return 线路类型;
	}
	public EPhoneType get内线外线() {
		return 内线外线;
	}
	public Integer get内线号位数() {
		return 内线号位数;
	}
	
	public Integer get录音延迟启动毫秒数() {
		return 录音延迟启动毫秒数;
	}
	public EAudioRecordFmt get录音格式() {
		return 录音格式;
	}
	public EAutoRecord get录音方式() {
		return 录音方式;
	}

	public boolean is开启录音() {
		return 开启录音;
	}

	public DtmfParameter getDtmfParam() {
		return dtmfParam;
	}

	public ChannelStatus get通道状态() {
		return 通道状态;
	}

	public void set上线时间(long 上线时间) {
		this.上线时间 = 上线时间;
	}
	public void set离线时间(long 离线时间) {
		this.离线时间 = 离线时间;
	}
	public void set通道号(short 通道号) {
		this.通道号 = 通道号;
	}
	public void set通道标识(String 通道标识) {
		this.通道标识 = 通道标识;
	}
	public void set线路类型(DeviceType 线路类型) {
		this.线路类型 = 线路类型;
	}
	public void set内线外线(EPhoneType 内线外线) {
		this.内线外线 = 内线外线;
	}
	public void set内线号位数(Integer 内线号位数) {
		this.内线号位数 = 内线号位数;
	}
	public void set出局号码(String 出局号码) {
		this.出局号码 = 出局号码;
	}
	public void set线路号码(String 线路号码) {
		this.线路号码 = 线路号码;
	}
	public void set录音延迟启动毫秒数(Integer 录音延迟启动毫秒数) {
		this.录音延迟启动毫秒数 = 录音延迟启动毫秒数;
	}
	public void set录音格式(EAudioRecordFmt 录音格式) {
		this.录音格式 = 录音格式;
	}
	public void set录音方式(EAutoRecord 录音方式) {
		this.录音方式 = 录音方式;
	}
	public void set开启录音(boolean 开启录音) {
		this.开启录音 = 开启录音;
	}

	public void setDtmfParam(DtmfParameter dtmfParam) {
		this.dtmfParam = dtmfParam;
	}


	public void set通道状态(ChannelStatus 通道状态) {
		this.通道状态 = 通道状态;
	}



}
