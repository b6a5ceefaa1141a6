/*
 * Stores one set of telephony client settings as a JPA entity in table cc_persinfo: dialing codes,
 * contact details, recording format and storage path, screen-pop and shell-window modes,
 * contact-save URLs, greeting and SMS signature, IP dialing prefixes and DTMF settings. Besides
 * plain accessors it derives values on read. It maps the recording format to a quality level and
 * parses the contact URL string into titled entries. The greeting and SMS signature fall back to
 * values from Licensee.config, and the record path is classified by scheme. The DTMF object
 * round-trips through a string property, and a CcPhoneNumberUtils is built from the current
 * dialing fields.
 */
package org.app.persInfo;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.app.common.enums.ECallInPopScrMode;
import org.app.common.enums.ECallInShellMode;
import org.app.common.enums.ECallOutPopScrMode;
import org.app.common.enums.ECallOutShellMode;
import org.app.common.enums.EHangUpAfterAction;
import org.app.common.enums.ERightPanelActionMode;
import org.talletra.DtmfParameter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EAudioQuality;
import org.brisarex.enums.EAudioRecordFmt;
import org.brisarex.enums.EAutoRecord;
import org.brisarex.enums.ELocalAcDialMode;

import unnamed.AreaCodeUtils;
import unnamed.CcPhoneNumberUtils;
import unnamed.Licensee;
import unnamed.RecordPathUtils;

/**
 * 用于存储用户配置
 */
@Entity
@Table(name = "cc_persinfo")
public class PersInfo extends AbsPojoEntity {
	/**
	 * A single PhoneNumberUtil shared by all instances; getInstance returns the library's
	 * process-wide instance.
	 */
	private static PhoneNumberUtil phUtils = PhoneNumberUtil.getInstance();
	/**
	 * 默认的国家代码
	 */
	private String countryCode = "";
	/**
	 * Like the other public static *Name strings below, this holds the matching field's name as
	 * text; JsonIgnore keeps it out of JSON output.
	 */
	@JsonIgnore
	public static String CountryCodeName = "countryCode";
	/**
	 * 默认的区号
	 */
	private String areaCode = "";
	@JsonIgnore
	public static String AreaCodeName = "areaCode";
	/**
	 * 默认的手机号码
	 */
	private String mobile = "";
	@JsonIgnore
	public static String MobileName = "mobile";
	/**
	 * 座机号码
	 */
	private String telePhone = "";
	@JsonIgnore
	public static String TelePhoneName = "telePhone";
	/**
	 * 电子邮件地址
	 */
	private String email = "";
	@JsonIgnore
	public static String EmailName = "email";
	/**
	 * 音频录音格式
	 */
	private EAudioRecordFmt audioFmt = EAudioRecordFmt.PCM8K8B;
	@JsonIgnore
	public static String AudioFmtName = "audioFmt";
	/**
	 * 呼出时延迟多久再开始录音
	 */
	private Integer callOutRecordDelay = 0;
	@JsonIgnore
	public static String CallOutRecordDelayName = "callOutRecordDelay";
	/**
	 * 呼单条件：多少次
	 */
	private Integer customerTalkMemoCount = 2;
	@JsonIgnore
	public static String customerTalkMemoCountName = "customerTalkMemoCount";
	/**
	 * 是否自动录音
	 */
	private EAutoRecord autoRecord = EAutoRecord.自动录音;
	@JsonIgnore
	public static String AutoRecordName = "autoRecord";
	/**
	 * 分机号最大长度
	 */
	private Integer innerNumMaxLen = 4;
	@JsonIgnore
	public static String InnerNumMaxLenName = "innerNumMaxLen";
	/**
	 * 呼入时如何弹屏
	 */
	private ECallInPopScrMode callInPopScrMode = ECallInPopScrMode.popOld;
	@JsonIgnore
	public static String CallInPopScrModeName = "callInPopScrMode";
	/**
	 * 呼出时如何弹屏
	 */
	private ECallOutPopScrMode callOutPopScrMode = ECallOutPopScrMode.popOld;
	@JsonIgnore
	public static String CallOutPopScrModeName = "callOutPopScrMode";
	/**
	 * 本地主叫模式
	 */
	private ELocalAcDialMode localAcDialMode = ELocalAcDialMode.auto;
	@JsonIgnore
	public static String LocalAcDialModeName = "localAcDialMode";
	/**
	 * 挂机后的动作
	 */
	private EHangUpAfterAction hangUpAction = EHangUpAfterAction.switchToCallList;
	@JsonIgnore
	public static String HangUpActionName = "hangUpAction";
	/**
	 * 呼入时壳窗体行为
	 */
	private ECallInShellMode callInShellMode = ECallInShellMode.onlyPop;
	@JsonIgnore
	public static String CallInShellModeName = "callInShellMode";
	/**
	 * 呼出时壳窗体行为
	 */
	private ECallOutShellMode callOutShellMode = ECallOutShellMode.onlyPop;
	@JsonIgnore
	public static String CallOutShellModeName = "callOutShellMode";
	/**
	 * 右侧页面操作模式
	 */
	private ERightPanelActionMode rightPanelActionMode = ERightPanelActionMode.auto;
	@JsonIgnore
	public static String RightPanelActionModeName = "rightPanelActionMode";
	/**
	 * 保存联系人提交的URL，以````分隔多个。每项如果包含 | ，则 | 前的做标题，之后的为链接
	 */
	@Column(length=2000)
	private String contactAddUrl = "";
	/**
	 * StringUtils.split treats each character of this string as a separator and merges adjacent
	 * ones, so one backtick or any run of backticks splits the list, and empty pieces are dropped.
	 */
	private static final String ContactSplit = "````";
	@JsonIgnore
	public static String contactAddUrlName = "contactAddUrl";
	/**
	 * 欢迎词
	 */
	private String welcomeTips = "";
	@JsonIgnore
	public static String WelcomeTipsName = "welcomeTips";
	/**
	 * 短信签名
	 */
	private String smsSignature = "";
	@JsonIgnore
	public static String smsSignatureName = "smsSignature";
	/**
	 * 录音存放的路径 支持 smb:// http:// ftp://或者本地路径
	 */
	private String recordPath = "";
	@JsonIgnore
	public static String recordPathName = "recordPath";
	/**
	 * smb模式下用户名
	 */
	private String recordPathUserName = "";
	@JsonIgnore
	public static String recordPathUserNameName = "recordPathUserName";
	/**
	 * smb模式下密码
	 */
	private String recordPathPasswd = "";
	@JsonIgnore
	public static String recordPathPasswdName = "recordPathPasswd";
	/**
	 * IP号码，可多个
	 */
	private String ipNumbers = "";
	@JsonIgnore
	public static String ipNumbersName = "ipNumbers";
	/**
	 * DTMF参数
	 */
	@JsonIgnore
	public static String DTMFParameterName = "DTMFParameter";
	/**
	 * DTMF参数对象，通过 getDTMFParameter 与 setDTMFParameter 与字符串互相转换
	 */
	@Transient
	private DtmfParameter dtmfParam = new DtmfParameter();

	@JsonIgnore
	public int get数值型国际号() {
		// Integer.parseInt throws NumberFormatException on the default empty string or any
		// non-digit text; leading zeros are lost, so "086" gives 86.
		return Integer.parseInt(countryCode);
	}

	@JsonIgnore
	public int get数值型区号() {
		return Integer.parseInt(areaCode);
	}

	@JsonIgnore
	public String get补0区号() {
		if (StringUtils.isNotBlank(areaCode)) {
			// A blank area code returns "" without calling the padding helper.
			return AreaCodeUtils.padAreaCode(countryCode, areaCode);
		}
		return "";
	}

	/**
	 * audioFmt must be non-null, since a switch on a null enum throws NullPointerException;
	 * formats not listed keep the default 中.
	 */
	public EAudioQuality getAudioQuality() {
		EAudioQuality q = EAudioQuality.中;
		switch (audioFmt) {
		case MP38K8B:
			q = EAudioQuality.低;
			break;
		case MP38K16B:
			q = EAudioQuality.中;
			break;
		case PCM8K8B:
			q = EAudioQuality.高;
			break;
		default:
			break;
		}
		return q;
	}

	public List<ContactAddUrl> getContactAddUrlObject() {
		final List<ContactAddUrl> lstUrls = new ArrayList<ContactAddUrl>();
		final String cUrl = getContactAddUrl();
		if (StringUtils.isNotBlank(cUrl)) {
			final String[] cUrls = StringUtils.split(cUrl, ContactSplit);
			if (cUrls != null && cUrls.length > 0) {
				int addCnt = 1;
				for (String c : cUrls) {
					c = c.trim();
					// The counter advances for every entry, titled or not, so a default title
					// reflects the entry's position, starting at 1.
					String head = "\u9644\u52a0" + addCnt++;
					String url = c;
					int spIdx = 0;
					if ((spIdx = StringUtils.indexOf(c, "|")) >= 0) {
						final String[] t = new String[2];
						t[0] = (spIdx <= 0 ? head : c.substring(0, spIdx));
						t[1] = c.substring(spIdx + 1);
						head = StringUtils.isBlank(t[0]) ? head : t[0];
						url = StringUtils.isBlank(t[1]) ? "" : t[1];
					}
					lstUrls.add(new ContactAddUrl(head, url));
				}
				return lstUrls;
			}
		}
		return lstUrls;
	}

	/**
	 * A stored welcome text is returned only when Licensee.config has a non-blank title; with
	 * config null or its title blank, the fixed default literal is returned even if welcomeTips is
	 * set. A stored text equal to the title after trimming yields the title itself.
	 */
	public String getWelcomeTips() {
		if (StringUtils.isNotBlank(welcomeTips) && Licensee.config != null
				&& StringUtils.isNotBlank(Licensee.config.getTitle1())) {
			if (!welcomeTips.trim().equals(Licensee.config.getTitle1())) {
				return welcomeTips;
			}
			return Licensee.config.getTitle1();
		} else if (Licensee.config != null && StringUtils.isNotBlank(Licensee.config.getTitle1())) {
			return Licensee.config.getTitle1();
		} else {
			return "欢迎使用";
		}
	}

	public String getSmsSignature() {
		if (StringUtils.isNotBlank(smsSignature)) {
			// Licensee.config must be non-null here, as it is dereferenced without a check; a
			// stored signature differing from the licensed one is returned untrimmed.
			if (!smsSignature.trim().equals(Licensee.config.getSmsSign())) {
				return smsSignature;
			}
		}
		return Licensee.config.getSmsSign();
	}

	/**
	 * 带括号的短信签名,如【签名】;没有授权数据时用本设置的签名
	 */
	@JsonIgnore
	public String getSmsSignFull() {
		// With no licensee config the stored signature is trimmed and wrapped in fixed brackets,
		// or "" if blank; otherwise the config supplies both brackets around getSmsSignature().
		if (Licensee.config == null) {
			return StringUtils.isBlank(smsSignature) ? "" : "【" + smsSignature.trim() + "】";
		}
		return Licensee.config.getDefaultSmsSignLeftBracket() + getSmsSignature()
				+ Licensee.config.getDefaultSmsSignRightBracket();
	}

	public boolean isSmbRecordPath() {
		if (StringUtils.isNotBlank(recordPath)) {
			if (recordPath.trim().startsWith("smb://")) {
				return true;
			}
		}
		return false;
	}

	public boolean isFtpRecordPath() {
		if (StringUtils.isNotBlank(recordPath)) {
			if (recordPath.trim().startsWith("ftp://")) {
				return true;
			}
		}
		return false;
	}

	public boolean isHttpRecordPath() {
		// HTTP detection and splitting into URL and side path are delegated to RecordPathUtils,
		// unlike the smb and ftp prefix checks.
		return RecordPathUtils.isHttpPath(recordPath);
	}

	public String getHttpUrl() {
		return RecordPathUtils.getUrl(recordPath);
	}

	public String getHttpSidePath() {
		return RecordPathUtils.getSidePath(recordPath);
	}

	/**
	 * Null parts become empty, so the result always contains the colon: user "u" with a null
	 * password gives "u:".
	 */
	public String getSmbUserPwd() {
		return (recordPathUserName == null ? "" : recordPathUserName) + ":"
				+ (recordPathPasswd == null ? "" : recordPathPasswd);
	}

	public String[] getIpNumberArray() {
		String[] n = new String[0];
		// Blank ipNumbers yields a fresh empty array without calling the splitter.
		if (StringUtils.isNotBlank(ipNumbers)) {
			n = RecordPathUtils.splitIpNumbers(ipNumbers);
		}
		return n;
	}

	/**
	 * Property access lets JPA persist the Transient dtmfParam through this getter and setter as
	 * its string form; JSON uses the same name.
	 */
	@Access(value = AccessType.PROPERTY)
	@JsonProperty("DTMFParameter")
	public String getDTMFParameter() {
		return dtmfParam.toString();
	}

	public void setDTMFParameter(String dtmfParameter) {
		// Parses the string into the existing dtmfParam object rather than replacing it, so
		// references from getDtmfParam see the change.
		dtmfParam.setDtmf参数(dtmfParameter);
	}

	public CcPhoneNumberUtils getCCPhoneNumberUtilsInstance() {
		// Creates a new helper on each call from the current settings, so later changes to codes,
		// IP numbers or the DTMF end character need a fresh call.
		return new CcPhoneNumberUtils(getCountryCode(), getAreaCode(), "", getInnerNumMaxLen(),
				getIpNumberArray(), dtmfParam.get拨号结束符());
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTelePhone() {
		return telePhone;
	}

	public String getEmail() {
		return email;
	}

	public EAudioRecordFmt getAudioFmt() {
		return audioFmt;
	}

	public Integer getCallOutRecordDelay() {
		return callOutRecordDelay;
	}

	public Integer getCustomerTalkMemoCount() {
		return customerTalkMemoCount;
	}

	public EAutoRecord getAutoRecord() {
		return autoRecord;
	}

	public Integer getInnerNumMaxLen() {
		return innerNumMaxLen;
	}

	public ECallInPopScrMode getCallInPopScrMode() {
		return callInPopScrMode;
	}

	public ECallOutPopScrMode getCallOutPopScrMode() {
		return callOutPopScrMode;
	}

	public ELocalAcDialMode getLocalAcDialMode() {
		return localAcDialMode;
	}

	public EHangUpAfterAction getHangUpAction() {
		return hangUpAction;
	}

	public ECallInShellMode getCallInShellMode() {
		return callInShellMode;
	}

	public ECallOutShellMode getCallOutShellMode() {
		return callOutShellMode;
	}

	public ERightPanelActionMode getRightPanelActionMode() {
		return rightPanelActionMode;
	}

	public String getContactAddUrl() {
		return contactAddUrl;
	}

	public String getRecordPath() {
		return recordPath;
	}

	public String getRecordPathUserName() {
		return recordPathUserName;
	}

	public String getRecordPathPasswd() {
		return recordPathPasswd;
	}

	public String getIpNumbers() {
		return ipNumbers;
	}

	/**
	 * Returns the live object; changes made through it appear in getDTMFParameter and in later
	 * phone helpers.
	 */
	public DtmfParameter getDtmfParam() {
		return dtmfParam;
	}

	/**
	 * get数值型国际号, get补0区号 and getCCPhoneNumberUtilsInstance read this value on every call.
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * A null format makes getAudioQuality throw.
	 */
	public void setAudioFmt(EAudioRecordFmt audioFmt) {
		this.audioFmt = audioFmt;
	}

	public void setCallOutRecordDelay(Integer callOutRecordDelay) {
		this.callOutRecordDelay = callOutRecordDelay;
	}

	public void setCustomerTalkMemoCount(Integer customerTalkMemoCount) {
		this.customerTalkMemoCount = customerTalkMemoCount;
	}

	public void setAutoRecord(EAutoRecord autoRecord) {
		this.autoRecord = autoRecord;
	}

	public void setInnerNumMaxLen(Integer innerNumMaxLen) {
		this.innerNumMaxLen = innerNumMaxLen;
	}

	public void setCallInPopScrMode(ECallInPopScrMode callInPopScrMode) {
		this.callInPopScrMode = callInPopScrMode;
	}

	public void setCallOutPopScrMode(ECallOutPopScrMode callOutPopScrMode) {
		this.callOutPopScrMode = callOutPopScrMode;
	}

	public void setLocalAcDialMode(ELocalAcDialMode localAcDialMode) {
		this.localAcDialMode = localAcDialMode;
	}

	public void setHangUpAction(EHangUpAfterAction hangUpAction) {
		this.hangUpAction = hangUpAction;
	}

	public void setCallInShellMode(ECallInShellMode callInShellMode) {
		this.callInShellMode = callInShellMode;
	}

	public void setCallOutShellMode(ECallOutShellMode callOutShellMode) {
		this.callOutShellMode = callOutShellMode;
	}

	public void setRightPanelActionMode(ERightPanelActionMode rightPanelActionMode) {
		this.rightPanelActionMode = rightPanelActionMode;
	}

	/**
	 * Stored raw; parsing happens in getContactAddUrlObject on each read.
	 */
	public void setContactAddUrl(String contactAddUrl) {
		this.contactAddUrl = contactAddUrl;
	}

	public void setWelcomeTips(String welcomeTips) {
		this.welcomeTips = welcomeTips;
	}

	public void setSmsSignature(String smsSignature) {
		this.smsSignature = smsSignature;
	}

	/**
	 * The scheme checks and HTTP helpers re-read this path on every call, so no derived state
	 * needs resetting.
	 */
	public void setRecordPath(String recordPath) {
		this.recordPath = recordPath;
	}

	public void setRecordPathUserName(String recordPathUserName) {
		this.recordPathUserName = recordPathUserName;
	}

	public void setRecordPathPasswd(String recordPathPasswd) {
		this.recordPathPasswd = recordPathPasswd;
	}

	/**
	 * Split on demand by getIpNumberArray and passed to each new phone helper.
	 */
	public void setIpNumbers(String ipNumbers) {
		this.ipNumbers = ipNumbers;
	}

}
