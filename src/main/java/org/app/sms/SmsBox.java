/*
 * Maps one row of the cc_smsbox table: a message's sender and receiver numbers, its direction,
 * text, send schedule and status. Besides plain accessors it offers derived properties. The _FMT
 * getters mask one party's number by 号码掩码 and 短信方向. The _YMD and _HMS setters parse user-entered
 * schedule text into 用户指定发送日期 and 用户指定发送时间. get定时发送时间 joins those two into epoch milliseconds, and
 * the 时间_ getters and setters view and replace 时间戳 as text.
 */
package org.app.sms;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EFieldType;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.ESmsDirection;
import org.brisarex.enums.ESmsSendScheduleType;
import org.brisarex.enums.ESmsSendType;
import org.brisarex.field.TmField;

import unnamed.DateFormatter;
import unnamed.DateTimeParser;
import unnamed.PhoneMaskUtils;
import unnamed.TimeUtils;

@Entity
@Table(name = "cc_smsbox")
public class SmsBox extends AbsPojoEntity implements Serializable {
	/**
	 * Defaults to 正常显示, under which both _FMT getters return the stored numbers unchanged.
	 */
	private EPhoneMaskType 号码掩码 = EPhoneMaskType.正常显示;

	/**
	 * 发送号码
	 */
	@TmField
	private String 发送号码;

	@JsonIgnore
	private String 发送号码ID;

	/**
	 * 发送人
	 */
	@TmField
	private String 发送人 = "";

	private Long 发送人pid;

	/**
	 * 接收号码
	 */
	@TmField
	private String 接收号码;

	@JsonIgnore
	private String 接收号码ID;

	/**
	 * 接收人
	 */
	@TmField
	private String 接收人 = "";

	/**
	 * 是否为速递模式
	 */
	private boolean 速递模式 = true;

	/**
	 * 优先极别
	 */
	private int 优先级 = 3;

	/**
	 * 发送方式
	 */
	@TmField
	private ESmsSendType 发送方式 = ESmsSendType.立即发送;

	/**
	 * 定时发送方式
	 */
	private ESmsSendScheduleType 定时发送方式;

	private Integer 用户指定发送日期;

	private String 用户指定发送时间;

	/**
	 * 短信方向
	 */
	@TmField
	private ESmsDirection 短信方向;

	@TmField
	@Column(length=1000)
	private String 内容;

	@TmField(text = "发送时间", type = EFieldType.milliseconds)
	private Long 时间戳 = new Date().getTime();

	@TmField
	private String 状态;

	@TmField
	private String 状态说明;

	/**
	 * 通道ID
	 */
	private String 通道ID;

	/**
	 * Masks only when the number is non-blank, 短信方向 is 接收 and a mask other than 正常显示 is set;
	 * otherwise returns the stored value, which may be null or blank.
	 */
	public String get发送号码_FMT() {
		if (StringUtils.isNotBlank(发送号码) && 短信方向 == ESmsDirection.接收 && 号码掩码 != EPhoneMaskType.正常显示) {
			return PhoneMaskUtils.mask(发送号码, 号码掩码);
		}
		return 发送号码;
	}

	/**
	 * Counterpart of get发送号码_FMT for the receiving number, applied when 短信方向 is 发送.
	 */
	public String get接收号码_FMT() {
		if (StringUtils.isNotBlank(接收号码) && 短信方向 == ESmsDirection.发送 && 号码掩码 != EPhoneMaskType.正常显示) {
			return PhoneMaskUtils.mask(接收号码, 号码掩码);
		}
		return 接收号码;
	}

	/**
	 * Narrows the parsed value to int and strips a leading 900000000, so a result of 900000000 + N
	 * is stored as N. Blank text clears the date, which also makes get定时发送时间 return null.
	 */
	public void set用户指定发送日期_YMD(String text) {
		if (StringUtils.isNotBlank(text)) {
			this.用户指定发送日期 = (int) DateTimeParser.parseDate(text);
			if (this.用户指定发送日期 >= 900000000) {
				this.用户指定发送日期 -= 900000000;
			}
		} else {
			this.用户指定发送日期 = null;
		}
	}

	/**
	 * Stores the parsed value as its decimal string with the first digit dropped, e.g. 9123456
	 * becomes "123456". This happens only when the value is at least 9000000; a smaller non-blank
	 * result leaves the previous time untouched. Blank text clears it.
	 */
	public void set用户指定发送时间_HMS(String text) {
		if (StringUtils.isNotBlank(text)) {
			long hms = DateTimeParser.parseTime(text);
			if (hms >= 9000000) {
				this.用户指定发送时间 = new StringBuilder(hms + "").substring(1);
			}
		} else {
			this.用户指定发送时间 = null;
		}
	}

	/**
	 * Returns null unless both schedule parts are set and the date exceeds 19000101. It appends
	 * the first four characters of the time string to the date and parses that as yyyyMMddHHmm in
	 * the default time zone, so seconds are dropped. A parse failure is printed and yields null.
	 */
	public Long get定时发送时间() {
		Long lTime = null;
		if (用户指定发送日期 != null && 用户指定发送时间 != null) {
			if (用户指定发送日期 > 19000101) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
				try {
					String dateTimeStr = this.用户指定发送日期 + this.用户指定发送时间.substring(0, 4);
					lTime = sdf.parse(dateTimeStr).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		}
		return lTime;
	}

	/**
	 * Keeps at most the first 100 characters; null and shorter text are stored as given.
	 */
	public void set状态说明(String desc) {
		this.状态说明 = desc;
		if (StringUtils.isNotBlank(desc) && desc.length() > 100) {
			this.状态说明 = desc.substring(0, 100);
		}
	}

	/**
	 * Each 时间_ getter returns an empty string when 时间戳 is null; the matching setters overwrite 时间戳
	 * with whatever the parser returns.
	 */
	public String get时间_YMDHMS() {
		if (时间戳 != null) {
			return DateFormatter.format(TimeUtils.toDate(时间戳));
		} else {
			return "";
		}
	}

	public void set时间_YMDHMS(String text) {
		this.时间戳 = DateTimeParser.parseDateTime(text);
	}

	public String get时间_YMD() {
		if (时间戳 != null) {
			return DateFormatter.formatDate(时间戳);
		} else {
			return "";
		}
	}

	public void set时间_YMD(String text) {
		this.时间戳 = DateTimeParser.parseDate(text);
	}

	public String get时间_HMS() {
		if (时间戳 != null) {
			return DateFormatter.formatTime(时间戳);
		} else {
			return "";
		}
	}

	/**
	 * Replaces 时间戳 with the parsed time value alone; the date part already held is not kept.
	 */
	public void set时间_HMS(String text) {
		this.时间戳 = DateTimeParser.parseTime(text);
	}

	public EPhoneMaskType get号码掩码() {
		return 号码掩码;
	}

	public String get发送号码() {
		return 发送号码;
	}

	public String get发送号码ID() {
		return 发送号码ID;
	}

	public String get发送人() {
		return 发送人;
	}

	public Long get发送人pid() {
		return 发送人pid;
	}

	public String get接收号码() {
		return 接收号码;
	}

	public String get接收号码ID() {
		return 接收号码ID;
	}

	public String get接收人() {
		return 接收人;
	}

	public boolean is速递模式() {
		return 速递模式;
	}

	public int get优先级() {
		return 优先级;
	}

	public ESmsSendType get发送方式() {
		return 发送方式;
	}

	public ESmsSendScheduleType get定时发送方式() {
		return 定时发送方式;
	}

	public Integer get用户指定发送日期() {
		return 用户指定发送日期;
	}

	public String get用户指定发送时间() {
		return 用户指定发送时间;
	}

	public ESmsDirection get短信方向() {
		return 短信方向;
	}

	public String get内容() {
		return 内容;
	}

	public Long get时间戳() {
		return 时间戳;
	}

	public String get状态() {
		return 状态;
	}

	public String get状态说明() {
		return 状态说明;
	}

	public String get通道ID() {
		return 通道ID;
	}

	public void set号码掩码(EPhoneMaskType 号码掩码) {
		this.号码掩码 = 号码掩码;
	}

	public void set发送号码(String 发送号码) {
		this.发送号码 = 发送号码;
	}

	public void set发送号码ID(String 发送号码ID) {
		this.发送号码ID = 发送号码ID;
	}

	public void set发送人(String 发送人) {
		this.发送人 = 发送人;
	}

	public void set发送人pid(Long 发送人pid) {
		this.发送人pid = 发送人pid;
	}

	public void set接收号码(String 接收号码) {
		this.接收号码 = 接收号码;
	}

	public void set接收号码ID(String 接收号码ID) {
		this.接收号码ID = 接收号码ID;
	}

	public void set接收人(String 接收人) {
		this.接收人 = 接收人;
	}

	public void set速递模式(boolean 速递模式) {
		this.速递模式 = 速递模式;
	}

	public void set优先级(int 优先级) {
		this.优先级 = 优先级;
	}

	public void set发送方式(ESmsSendType 发送方式) {
		this.发送方式 = 发送方式;
	}

	public void set定时发送方式(ESmsSendScheduleType 定时发送方式) {
		this.定时发送方式 = 定时发送方式;
	}

	public void set用户指定发送日期(Integer 用户指定发送日期) {
		this.用户指定发送日期 = 用户指定发送日期;
	}

	public void set用户指定发送时间(String 用户指定发送时间) {
		this.用户指定发送时间 = 用户指定发送时间;
	}

	public void set短信方向(ESmsDirection 短信方向) {
		this.短信方向 = 短信方向;
	}

	public void set内容(String 内容) {
		this.内容 = 内容;
	}

	public void set时间戳(Long 时间戳) {
		this.时间戳 = 时间戳;
	}

	public void set状态(String 状态) {
		this.状态 = 状态;
	}

	public void set通道ID(String 通道ID) {
		this.通道ID = 通道ID;
	}

}
