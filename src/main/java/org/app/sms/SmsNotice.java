/*
 * Maps one cc_smsnotice rule that decides whether a finished or missed call should trigger a
 * reminder. canNotice first checks that the rule is enabled and that the current hour lies in
 * [startHour, endHour]. It then applies the checks for the rule's noticeType. Finally it asks
 * CallBillService for a call bill with 短信发送状态 = 1 to enforce the timeSpan interval. remindType and
 * remindType_FMT hold the same reminder kinds as an array and as a comma-separated string:
 * setRemindType writes both, while getRemindType rebuilds the array from the string whenever it is
 * non-blank.
 */
package org.app.sms;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.app.callBill.CallBillView;
import org.app.common.enums.ECalNoticeType;
import org.app.common.enums.ESmsTiggerType;
import org.app.common.enums.ETimeSpanType;
import org.app.contactsmanager.Contacts;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.phone.CCPhoneNumber;
import org.pellevio.user.User;

import unnamed.CallBillService;
import unnamed.CalendarParser;
import unnamed.DateFormatter;
import unnamed.Licensee;
import unnamed.TimeUtils;

@Entity
@Table(name = "cc_smsnotice")
public class SmsNotice extends AbsPojoEntity {

	/**
	 * Not persisted; holds both 短信 and 微信提醒 until setRemindType or a non-blank remindType_FMT
	 * replaces it.
	 */
	@JsonIgnore
	@Transient
	private ECalNoticeType[] remindType = { ECalNoticeType.短信, ECalNoticeType.微信提醒 };

	/**
	 * The string form of remindType: constant names separated by commas.
	 */
	private String remindType_FMT = "";

	@Column
	private ESmsTiggerType noticeType;

	// 不存号码的记录
	@Column
	private boolean includeNullPhone = false;

	// 不存通信录的号码
	@Column
	private boolean includeUnknowNum = true;

	// 通话时长不少于
	@Column
	private int talkMinSecond = 3;

	// 未接电话振铃数
	@Column
	private int ringNumOrMore = 3;

	// 可以发信息的时间
	@Column
	private Integer startHour = 0;

	/**
	 * Together with startHour, an inclusive bound on the current hour in canNotice; the getters
	 * read null as 23 here and 0 for startHour, so the defaults admit the whole day.
	 */
	@Column
	private Integer endHour = 23;

	/**
	 * 创建人
	 */
	@Column(name = "creater")
	private Long 创建人;

	/**
	 * 创建时间
	 */
	@Column(name = "createtime", length = 15)
	private Long 创建时间;

	/**
	 * Required by the 未接致歉 branch and the call-ended branch of canNotice; getSmsTplID reports 0
	 * when it is absent.
	 */
	@JsonIgnore
	@ManyToOne
	private SmsTpl smsTpl;

	//发送间隔
	@Column
	private int timeSpan = 0;
	
	/**
	 * Unit for timeSpan; timeSpanInSeconds turns any unit other than 分钟, 小时 or 天, including null,
	 * into 0 seconds.
	 */
	@Column
	private ETimeSpanType timeSpanType = ETimeSpanType.分钟;

	/**
	 * Must be non-blank for hasSMSRemindType to report true.
	 */
	private String ownerPhoneNum;

	/**
	 * Rules start disabled; canNotice returns false until this is set.
	 */
	private boolean enabled = false;

	/**
	 * Names of ESmsTiggerType constants; outside the two missed-call types, canNotice fires only
	 * if this holds 来电挂机 for an incoming call or 去电挂机 for an outgoing one.
	 */
	private String[] type;

	/**
	 * Null or empty input changes nothing. Otherwise it stores the array and rebuilds
	 * remindType_FMT from each constant's string form plus a comma, so {短信, 微信提醒} gives
	 * "短信,微信提醒,".
	 */
	@JsonIgnore
	public void setRemindType(ECalNoticeType[] reminderTypes) {
		if (reminderTypes == null || reminderTypes.length <= 0) {
			return;
		} else {
			this.remindType = reminderTypes;
		}
		remindType_FMT = "";
		for (ECalNoticeType e : reminderTypes) {
			remindType_FMT = remindType_FMT + e + ",";
		}
	}

	/**
	 * With a non-blank remindType_FMT, every call replaces remindType by splitting on commas and
	 * resolving each piece with Enum.valueOf. A name that matches no constant throws
	 * IllegalArgumentException, and blank inner pieces stay null in the array. String.split drops
	 * trailing empty pieces, so a trailing comma adds no element.
	 */
	@JsonIgnore
	public ECalNoticeType[] getRemindType() {
		if (StringUtils.isNotBlank(this.remindType_FMT)) {
			String[] types = remindType_FMT.split("\\,");
			if (types == null || types.length <= 0)
				return remindType;
			this.remindType = new ECalNoticeType[types.length];
			for (int i = 0; i < types.length; i++) {
				if (StringUtils.isNotBlank(types[i]))
					this.remindType[i] = Enum.valueOf(ECalNoticeType.class, types[i]);
			}
		}
		return remindType;
	}

	/**
	 * Stores null as an empty string and removes one trailing comma, so "短信,微信提醒," is kept as
	 * "短信,微信提醒".
	 */
	public void setRemindType_FMT(String value) {
		this.remindType_FMT = value == null ? "" : value;
		if (StringUtils.isNotBlank(value)) {
			if (value.endsWith(",")) {
				this.remindType_FMT = value.substring(0, value.length() - 1);
			}
		}
	}

	public Integer getStartHour() {
		return startHour == null ? 0 : startHour;
	}

	public Integer getEndHour() {
		return endHour == null ? 23 : endHour;
	}

	public String get创建时间_FMT() {
		if (创建时间 != null)
			return DateFormatter.formatDateTime(创建时间);
		else
			return "";
	}

	public long getSmsTplID() {
		if (this.smsTpl != null) {
			return this.smsTpl.getPid();
		}
		return 0;
	}

	// 提醒时间间隔
	private long timeSpanInSeconds() {
		// Converts timeSpan into seconds by unit, e.g. 2 in 小时 gives 7200 and 1 in 天 gives 86400.
		if (this.timeSpanType == ETimeSpanType.分钟) {
			return this.timeSpan * 60;
		} else if (this.timeSpanType == ETimeSpanType.小时) {
			return this.timeSpan * 3600;
		} else if (this.timeSpanType == ETimeSpanType.天) {
			return this.timeSpan * 3600 * 24;
		}
		return 0;
	}

	/**
	 * True only when the user is bound (isWXBinded) and the reminder kinds, refreshed through
	 * getRemindType, include 微信提醒.
	 */
	public boolean hasWXRemindType(User currUser) {
		return remindType != null && currUser.isWXBinded() && ArrayUtils.contains(getRemindType(), ECalNoticeType.微信提醒);
	}

	/**
	 * True when the refreshed reminder kinds include 短信 and a non-blank ownerPhoneNum is set to
	 * receive the message.
	 */
	public boolean hasSMSRemindType() {
		return this.remindType != null && ArrayUtils.contains(getRemindType(), ECalNoticeType.短信)
				&& StringUtils.isNotBlank(ownerPhoneNum);
	}

	/**
	 * 判断通话日志是否满足发送微信或短信
	 * 
	 * @param contacts
	 *            通讯录信息
	 * @param phNum
	 *            号码
	 * @param direction
	 *            去/来电
	 * @param talkSec
	 *            通话时长
	 * @param ringNum
	 *            振铃数
	 * @param currUser
	 *            当前用户
	 * @return 是否可以提醒
	 */
	public boolean canNotice(Contacts contacts, String phNum, LaiDianQuDian direction, long talkSec, int ringNum,
			User currUser) {
		boolean flag = false;
		boolean isUnAnswerType = false;
		// Parsed before the gates; only the 未接致歉 branch and the call-ended branch use it, through
		// is手机号.
		CCPhoneNumber ccPhone = Licensee.phoneNumberUtil.parse(phNum);
		Calendar cal = Calendar.getInstance();
		// The hour comes from the default-zone calendar; startHour 9 and endHour 18 admit 9:00
		// through 18:59.
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (!this.enabled || hour < this.getStartHour() || hour > this.getEndHour()) {
			return flag;
		}

		// Missed-call reminder: needs a reminder channel, at least ringNumOrMore rings, a number
		// unless includeNullPhone, and a known contact unless includeUnknowNum; talkSec is not
		// checked.
		if (this.noticeType == ESmsTiggerType.未接来电) {
			if ((hasWXRemindType(currUser) || hasSMSRemindType()) && ringNum >= ringNumOrMore
					&& (StringUtils.isNotBlank(phNum) || includeNullPhone) && (contacts != null || includeUnknowNum)) {
				flag = true;
				isUnAnswerType = true;
			}
		} else if (this.noticeType == ESmsTiggerType.未接致歉) {
			// Missed-call apology needs enough rings, a template and a non-blank mobile number;
			// includeNullPhone and includeUnknowNum play no part here.
			if (ringNum >= ringNumOrMore && this.smsTpl != null && StringUtils.isNotBlank(phNum)
					&& ccPhone.is手机号()) {
				flag = true;
				isUnAnswerType = true;
			}
		} else {
			// Any other noticeType, null included, lands here. It needs a non-empty type list, a
			// template, a mobile number, a known contact unless includeUnknowNum, and at least
			// talkMinSecond seconds of talk before the call direction is matched.
			if (this.type != null && this.type.length > 0 && this.smsTpl != null && StringUtils.isNotBlank(phNum)
					&& ccPhone.is手机号() && (contacts != null || includeUnknowNum) && talkSec >= this.talkMinSecond) {
				if (direction == LaiDianQuDian.来电) {
					for (String t : type)
						if (t.equals(ESmsTiggerType.来电挂机.name())) {
							flag = true;
							break;
						}
				} else if (direction == LaiDianQuDian.去电) {
					for (String t : type)
						if (t.equals(ESmsTiggerType.去电挂机.name())) {
							flag = true;
							break;
						}

				}

			}
		}

		// Both missed-call branches query bills with talk time <= 0, and the other branch queries
		// those with talk time > 0, all with 短信发送状态 = 1. When no bill comes back, the notice may
		// go out at once.
		if (flag) {
			CallBillView callBill = CallBillService.findCallBillByCond(phNum,
					"d.短信发送状态 = 1 and d.通话时长 " + (isUnAnswerType ? "<=" : ">") + " 0", null);
			if (callBill == null) {
				return true;
			}
			// Passes only once timeSpan has elapsed since that bill's 通话结束时间, e.g. 30 in 分钟 needs
			// at least 1800 seconds; a timeSpan of 0 passes any gap that is not negative.
			long seconds = CalendarParser.secondsBetween(callBill.get通话结束时间(), TimeUtils.now());
			if (seconds >= this.timeSpanInSeconds()) {
				return true;
			}
		}
		return false;
	}

	public String getRemindType_FMT() {
		return remindType_FMT;
	}

	public ESmsTiggerType getNoticeType() {
		return noticeType;
	}

	public boolean isIncludeNullPhone() {
		return includeNullPhone;
	}

	public boolean isIncludeUnknowNum() {
		return includeUnknowNum;
	}

	
	public int getTalkMinSecond() {
		return talkMinSecond;
	}

	public int getRingNumOrMore() {
		return ringNumOrMore;
	}

	
	public Long get创建人() {
		return 创建人;
	}

	public Long get创建时间() {
		return 创建时间;
	}

	public SmsTpl getSmsTpl() {
		return smsTpl;
	}

	public int getTimeSpan() {
		return timeSpan;
	}

	public ETimeSpanType getTimeSpanType() {
		return timeSpanType;
	}

	public String getOwnerPhoneNum() {
		return ownerPhoneNum;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String[] getType() {
		return type;
	}

	public void setNoticeType(ESmsTiggerType noticeType) {
		this.noticeType = noticeType;
	}

	public void setIncludeNullPhone(boolean includeNullPhone) {
		this.includeNullPhone = includeNullPhone;
	}

	public void setIncludeUnknowNum(boolean includeUnknowNum) {
		this.includeUnknowNum = includeUnknowNum;
	}

	public void setTalkMinSecond(int talkMinSecond) {
		this.talkMinSecond = talkMinSecond;
	}

	public void setRingNumOrMore(int ringNumOrMore) {
		this.ringNumOrMore = ringNumOrMore;
	}

	public void setStartHour(Integer startHour) {
		this.startHour = startHour;
	}

	public void setEndHour(Integer endHour) {
		this.endHour = endHour;
	}

	public void set创建人(Long 创建人) {
		this.创建人 = 创建人;
	}

	public void set创建时间(Long 创建时间) {
		this.创建时间 = 创建时间;
	}

	public void setSmsTpl(SmsTpl smsTpl) {
		this.smsTpl = smsTpl;
	}

	public void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setTimeSpanType(ETimeSpanType timeSpanType) {
		this.timeSpanType = timeSpanType;
	}

	public void setOwnerPhoneNum(String ownerPhoneNum) {
		this.ownerPhoneNum = ownerPhoneNum;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setType(String[] type) {
		this.type = type;
	}

}
