/*
 * Holds edition settings and feature switches that serialize to JSON under short keys, and
 * rebuilds them from two RSA-encrypted payloads through decrypt. decrypt reads each payload as a
 * JSON list of string chunks, decrypts the list with the embedded public key, parses one result as
 * an OemInfoShort and the other as a full OemInfo, then passes both to MapBeanUtils.copy. The
 * @JsonIgnore checks combine stored flags, so such a feature reports on only when its prerequisite
 * flags are also on. The prefix of verType's enum name decides trial, standalone and auto-login
 * modes. Fields start from their initializers, so keys missing from a payload keep those defaults.
 */
package org.zallalio;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.type.TypeReference;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EOemPartner;
import org.brisarex.enums.ESideType;
import org.brisarex.enums.EVersionType;
import org.brisarex.secure.RSACoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.MapBeanUtils;
import unnamed.JsonMapper;

/**
 * Every stored field maps to a short JSON key such as "vt" or "f41". Changing a key means payloads
 * produced with the old key no longer set that field.
 */
public class OemInfo extends AbsPojoEntity {

	@JsonIgnore
	private final static Logger logger = LoggerFactory.getLogger(OemInfo.class);
	
	
	@JsonIgnore
	final private static String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJKlScyyPyhAc0jizETiowHS2nvfHKtTXsfgaIh0EdnaS9y5dpPO72WFtw5YoVQefrqfzbBl5yQJW-aozkputm8CAwEAAQ";
	
	/**
	 * Returns null when oemStr is blank, when the decrypted full payload is blank, or when a step
	 * throws before oem is assigned. An exception is logged and swallowed, never rethrown to the
	 * caller.
	 */
	@JsonIgnore
	final public static OemInfo decrypt(final String oemStr, String pOemStr) {
		OemInfo oem = null;
		if(StringUtils.isNotBlank(oemStr)) {
			try {
				
				// When no separate short payload is given, oemStr is read twice: once as the
				// OemInfoShort and once as the full OemInfo.
				if(StringUtils.isBlank(pOemStr)) {
					pOemStr = oemStr;
				}
				
				OemInfoShort oemShort = null;
				// The short payload is parsed and decrypted first. A failure here throws into the
				// catch block before the full payload is touched.
				List<String> lstBuf = JsonMapper.fromJson(pOemStr, new TypeReference<List<String>>() {
				});
				String s = RSACoder.decryptByPublicKey(lstBuf, publicKey);
				oemShort = JsonMapper.fromJson(s, OemInfoShort.class);
				
				
				// lstBuf is reused for the full payload's chunks. The short payload's chunks are
				// no longer needed once oemShort is built.
				lstBuf = JsonMapper.fromJson(oemStr, new TypeReference<List<String>>() {
				});
				s = RSACoder.decryptByPublicKey(lstBuf, publicKey);
				// A blank decryption result skips both the parse and the copy, so oem stays null.
				if(StringUtils.isNotBlank(s)) {
					oem = JsonMapper.fromJson(s, OemInfo.class);
					
					// The copy runs only after oem is parsed. If the copy throws, the catch block
					// still returns the already-parsed oem, but without the merge.
					MapBeanUtils.copy(oemShort, oem);
				}
				
			} catch (Exception e) {
				// The empty message means the log entry carries only the exception and its stack
				// trace.
				logger.error("", e);
			}
		}
		return oem;
	}
	
	/**
	 * Returns true when verType is null or its name starts with "T". With the default S1 it
	 * returns false.
	 */
	@JsonIgnore
	public boolean is试用版() {
		if((this.verType != null) && (!this.verType.name().startsWith("T"))) {
			return false;
		}
		return true;
	}
	
	/**
	 * Needs a non-null verType whose name starts with "S", "T" or "B". The default S1 gives true.
	 * A null verType gives false here, while is试用版 gives true for null.
	 */
	@JsonIgnore
	public boolean is单机模式() {
		if((verType != null) 
				&& ((verType.name().startsWith("S"))
				|| (verType.name().startsWith("T"))
				|| (verType.name().startsWith("B")))) {
			return true;
		}
		return false;
	}

	/**
	 * Expects a non-null verType, because name() is called without a null check. Returns true only
	 * for names starting with "N" or "X". The default S1 gives false.
	 */
	@JsonIgnore
	public boolean allow自动登陆() {
		if((verType.name().startsWith("N")) || (verType.name().startsWith("X"))) {
			return true;
		}
		return false;
	}
	
	/**
	 * Wraps smsSign in the fixed brackets, so the default gives "【示例助手】". A null smsSign is
	 * appended by StringBuilder as the text "null".
	 */
	@JsonIgnore
	public String getSmsSignFull() {
		return new StringBuilder()
				.append(getDefaultSmsSignLeftBracket()).append(smsSign)
				.append(getDefaultSmsSignRightBracket()).toString();
	}

	/**
	 * This method and the ones below take the place of a plain getter for their flag. Each reports
	 * the stored flag only when its prerequisite flags are also true.
	 */
	@JsonIgnore
	public boolean is通话时长统计() {
		if(通话时长统计 && 通话记录) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is客户筛选转快捷() {
		if(客户筛选转快捷 && 客户左侧面板) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is联系事项一览() {
		if(联系事项一览 && 客户联系事项) {
			return true;
		}
		return false;
	}
	
	/**
	 * Both file-import checks also need 客户资料库. Turning it off disables CSV and VCF import whatever
	 * their own flags say.
	 */
	@JsonIgnore
	public boolean isCSV文件导入() {
		if(客户资料库 && CSV文件导入) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean isVCF文件导入() {
		if(客户资料库 && VCF文件导入) {
			return true;
		}
		return false;
	}
	
	/**
	 * Depends only on the two derived import checks, so it is false whenever 客户资料库 is false.
	 */
	@JsonIgnore
	public boolean is导入日志查询() {
		if(isCSV文件导入() || isVCF文件导入()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Needs all three flags. Turning off either 客户资料库 or 客户左侧面板 is enough to turn it off.
	 */
	@JsonIgnore
	public boolean is自定义树模型() {
		if(自定义树模型 && 客户资料库 && 客户左侧面板) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is客户模板编辑() {
		if(客户资料库 && 客户模板编辑) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is订单管理() {
		if(客户资料库 && 订单管理) {
			return true;
		}
		return false;
	}
	
	/**
	 * Either flag is enough. The send and receive checks below both depend on this result.
	 */
	@JsonIgnore
	public boolean is开启短信功能() {
		if(短信卡号管理 || 短信通道管理) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is发送手机短信() {
		if(发送手机短信 && is开启短信功能()) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is收取手机短信() {
		if(收取手机短信 && is开启短信功能()) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is挂机短信设定() {
		if(短信模板管理 && 挂机短信设定) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is未接致歉短信() {
		if(短信模板管理 && 未接致歉短信) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean is下拉框管理() {
		if(客户资料库 && 下拉框管理) {
			return true;
		}
		return false;
	}
	
	/**
	 * Inverted logic: the result is false as soon as either single-user login flag is set. With
	 * both defaults false, it returns true.
	 */
	@JsonIgnore
	public boolean is开启多用户功能() {
		if(单用户手工登陆 || 单用户自动登陆) {
			return false;
		}
		return true;
	}
	
	
	
	@JsonIgnore
	private Long pid = 0L;

	/**
	 * Deserializing into OemInfo.class starts from this constructor, so the field initializers
	 * supply the defaults for keys a payload lacks.
	 */
	public OemInfo() {}
	
	
	
	
	/*
	 * 系统级别配置
	 * --------------------------------------------
	 */
	@JsonProperty("pr")
	private EOemPartner partner = EOemPartner.tmmtechv6;//合作方
	
	@JsonProperty("pw")
	private String partnerPwd = "";//合作密码
	
	/**
	 * Default S1 gives is试用版 false, is单机模式 true and allow自动登陆 false.
	 */
	@JsonProperty("vt")
	private EVersionType verType = EVersionType.S1;//套装类型
	
	@JsonProperty("st")
	private ESideType sideType = ESideType.server;//软件端类型


	@JsonProperty("muc")
	private int maxUserCount = 0;//最大用户数量
	
	
	
	/*
	 * 外观级别配置
	 * --------------------------------------------
	 */
	@JsonProperty("ln")
	private String logoName = "";//软件端logo图标
	
	@JsonProperty("t1")
	private String title1 = "欢迎使用示例助手";//第一行title文字
	
	@JsonProperty("t2")
	private String title2 = "示例公司·版权所有 2013-2015     示例助手支持QQ群:10000000";//第二行title文字
	
	/**
	 * Both brackets are final and left out of JSON. They are read only through their getters,
	 * which getSmsSignFull uses.
	 */
	@JsonIgnore
	private final String defaultSmsSignLeftBracket = "【";//短信前缀括号-左
	@JsonIgnore
	private final String defaultSmsSignRightBracket = "】";//短信前缀括号-右

	@JsonProperty("ss")
	private String smsSign = "示例助手";//短信前缀
	
	/**
	 * Set to the construction time in epoch milliseconds. A payload carrying "ct" overwrites it
	 * during parsing.
	 */
	@JsonProperty("ct")
	public long createTime = (new Date()).getTime();//软件生成时间
	
	
	/*
	 * 
	 * 功能列表
	 */
	@JsonProperty("f1")
	private boolean 我的日程 = true;
	
	@JsonProperty("f2")
	private boolean 通话记录 = true;
	
	@JsonProperty("f3")
	private boolean 通话时长统计 = true;
	
	@JsonProperty("f4")
	private boolean 客户资料库 = true;
	
	@JsonProperty("f41")
	private boolean 客户左侧面板 = true;
	
	@JsonProperty("f42")
	private boolean 筛选记录 = true;//客户筛选记录
	
	@JsonProperty("f43")
	private boolean 客户筛选转快捷 = true;//左侧面板中的客户筛选列表--->快捷栏
	
	@JsonProperty("f5")
	private boolean 联系事项一览 = true;//客户联系事项列表->快捷栏中单独
	
	@JsonProperty("f6")
	private boolean CSV文件导入 = true;
	
	@JsonProperty("f7")
	private boolean VCF文件导入 = true;
	
	@JsonProperty("plf")
	private boolean 批量客户分配 = false;//批量分配客户
	
	@JsonProperty("trm")
	private boolean 树节点权限管理 = false;//树节点权限分配
	
	@JsonProperty("f8")
	private boolean 客户预约 = true;
	
	@JsonProperty("f81")
	private boolean 客户联系事项 = true;
	
	@JsonProperty("f82")
	private boolean 客户附件 = true;
	
	@JsonProperty("f9")
	private boolean 文件导入去重 = true;//扩展:客户资料库-文件导入
	
	@JsonProperty("fa")
	private boolean 自定义树模型 = true;
	
	@JsonProperty("fb")
	private boolean 客户模板编辑 = true;
	
	@JsonProperty("fc")
	private boolean 订单管理 = true;
	
	
	@JsonProperty("fd")
	private int 最大通道数量 = -1;
	
	@JsonProperty("fe")
	private int 最大短信批发条数 = -1;
	
	@JsonProperty("fg")
	private boolean 发送手机短信 = true;
	
	@JsonProperty("fh")
	private boolean 收取手机短信 = true;
	
	@JsonProperty("fi")
	private boolean 短信往来记录 = true;
	
	@JsonProperty("fj")
	private boolean 短信模板管理 = true;
	
	@JsonProperty("fk")
	private boolean 短信卡号管理 = true;
	
	@JsonProperty("fl")
	private boolean 短信通道管理 = true;
	
	@JsonProperty("fm")
	private boolean 挂机短信设定 = true;
	
	@JsonProperty("fn")
	private boolean 漏电短信设定 = true;
	
	@JsonProperty("fo")
	private boolean 未接致歉短信 = true;
	
	@JsonProperty("fp")
	private boolean 金山云笔记 = true;
	
	@JsonProperty("fq")
	private boolean 金山授权 = false;
	
	@JsonProperty("fr")
	private boolean 下拉框管理 = true;
	
	@JsonProperty("fs")
	private boolean 电话设备设定 = true;
	
	@JsonProperty("ft")
	private boolean 扩展菜单管理 = true;
	
	/**
	 * This flag and 单用户自动登陆 are the only inputs to is开启多用户功能.
	 */
	@JsonProperty("fu")
	private boolean 单用户手工登陆 = false;
	
	@JsonProperty("fv")
	private boolean 单用户自动登陆 = false;
	
	@JsonProperty("fw")
	private boolean 黑白名单管理 = true;
	
	@JsonProperty("fx")
	private boolean 官方论坛 = true;
	
	@JsonProperty("fy")
	private String 官方论坛Url = "";
	
	@JsonProperty("fz")
	private String 官方论坛Icon = "";
	
	@JsonProperty("j0")
	private boolean 最新主题 = true;
	
	@JsonProperty("j1")
	private String 最新主题Url = "";
	
	@JsonProperty("j2")
	private String 最新主题Icon = "";
	
	
	
	@JsonProperty("j3")
	private String smsSaleTips = "淘宝短信充值：";
	
	@JsonProperty("j4")
	private String smsSaleUrl = "demo-shop.example";

	
	
	
	
	public EOemPartner getPartner() {
		return partner;
	}

	public String getPartnerPwd() {
		return partnerPwd;
	}

	public EVersionType getVerType() {
		return verType;
	}

	public ESideType getSideType() {
		return sideType;
	}

	public int getMaxUserCount() {
		return maxUserCount;
	}

	public String getLogoName() {
		return logoName;
	}

	public String getTitle1() {
		return title1;
	}

	public String getTitle2() {
		return title2;
	}

	public String getDefaultSmsSignLeftBracket() {
		return defaultSmsSignLeftBracket;
	}

	public String getDefaultSmsSignRightBracket() {
		return defaultSmsSignRightBracket;
	}

	public String getSmsSign() {
		return smsSign;
	}

	public long getCreateTime() {
		return createTime;
	}


	
	public boolean is我的日程() {
		return 我的日程;
	}

	public boolean is通话记录() {
		return 通话记录;
	}

	public boolean is客户资料库() {
		return 客户资料库;
	}

	public boolean is客户左侧面板() {
		return 客户左侧面板;
	}

	public boolean is筛选记录() {
		return 筛选记录;
	}

	public boolean is批量客户分配() {
		return 批量客户分配;
	}

	public boolean is树节点权限管理() {
		return 树节点权限管理;
	}

	public boolean is客户预约() {
		return 客户预约;
	}

	public boolean is客户联系事项() {
		return 客户联系事项;
	}

	public boolean is客户附件() {
		return 客户附件;
	}

	public boolean is文件导入去重() {
		return 文件导入去重;
	}
	
	public int get最大通道数量() {
		return 最大通道数量;
	}

	public int get最大短信批发条数() {
		return 最大短信批发条数;
	}

	public boolean is短信往来记录() {
		return 短信往来记录;
	}

	public boolean is短信模板管理() {
		return 短信模板管理;
	}

	public boolean is短信卡号管理() {
		return 短信卡号管理;
	}

	public boolean is短信通道管理() {
		return 短信通道管理;
	}

	public boolean is漏电短信设定() {
		return 漏电短信设定;
	}

	public boolean is金山云笔记() {
		return 金山云笔记;
	}

	public boolean is金山授权() {
		return 金山授权;
	}

	public boolean is电话设备设定() {
		return 电话设备设定;
	}

	public boolean is扩展菜单管理() {
		return 扩展菜单管理;
	}

	public boolean is单用户手工登陆() {
		return 单用户手工登陆;
	}

	public boolean is单用户自动登陆() {
		return 单用户自动登陆;
	}
	
	public boolean is黑白名单管理() {
		return 黑白名单管理;
	}
	
	public boolean is官方论坛() {
		return 官方论坛;
	}

	public String get官方论坛Url() {
		return 官方论坛Url;
	}

	public String get官方论坛Icon() {
		return 官方论坛Icon;
	}

	public boolean is最新主题() {
		return 最新主题;
	}

	public String get最新主题Url() {
		return 最新主题Url;
	}

	public String get最新主题Icon() {
		return 最新主题Icon;
	}

	public String getSmsSaleTips() {
		return smsSaleTips;
	}

	public String getSmsSaleUrl() {
		return smsSaleUrl;
	}

	public void setPartner(EOemPartner partner) {
		this.partner = partner;
	}

	public void setPartnerPwd(String partnerPwd) {
		this.partnerPwd = partnerPwd;
	}

	/**
	 * Accepts null. A null verType makes is试用版 true and is单机模式 false, and makes allow自动登陆 throw.
	 */
	public void setVerType(EVersionType verType) {
		this.verType = verType;
	}

	public void setSideType(ESideType sideType) {
		this.sideType = sideType;
	}

	public void setMaxUserCount(int maxUserCount) {
		this.maxUserCount = maxUserCount;
	}

	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	/**
	 * The value is placed between the fixed brackets by getSmsSignFull.
	 */
	public void setSmsSign(String smsSign) {
		this.smsSign = smsSign;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void set我的日程(boolean 我的日程) {
		this.我的日程 = 我的日程;
	}

	public void set通话记录(boolean 通话记录) {
		this.通话记录 = 通话记录;
	}
	
	/**
	 * Stores the raw flag only. is通话时长统计 still also needs 通话记录 to be true.
	 */
	public void set通话时长统计(boolean 通话时长统计) {
		this.通话时长统计 = 通话时长统计;
	}

	public void set客户资料库(boolean 客户资料库) {
		this.客户资料库 = 客户资料库;
	}

	public void set客户左侧面板(boolean 客户左侧面板) {
		this.客户左侧面板 = 客户左侧面板;
	}

	public void set筛选记录(boolean 筛选记录) {
		this.筛选记录 = 筛选记录;
	}
	
	public void set客户筛选转快捷(boolean 客户筛选转快捷) {
		this.客户筛选转快捷 = 客户筛选转快捷;
	}
	
	public void set联系事项一览(boolean 联系事项一览) {
		this.联系事项一览 = 联系事项一览;
	}
	
	public void setCSV文件导入(boolean CSV文件导入) {
		this.CSV文件导入 = CSV文件导入;
	}
	
	public void setVCF文件导入(boolean VCF文件导入) {
		this.VCF文件导入 = VCF文件导入;
	}

	public void set批量客户分配(boolean 批量客户分配) {
		this.批量客户分配 = 批量客户分配;
	}

	public void set树节点权限管理(boolean 树节点权限管理) {
		this.树节点权限管理 = 树节点权限管理;
	}

	public void set客户预约(boolean 客户预约) {
		this.客户预约 = 客户预约;
	}

	public void set客户联系事项(boolean 客户联系事项) {
		this.客户联系事项 = 客户联系事项;
	}

	public void set客户附件(boolean 客户附件) {
		this.客户附件 = 客户附件;
	}
	
	public void set文件导入去重(boolean 文件导入去重) {
		this.文件导入去重 = 文件导入去重;
	}

	public void set自定义树模型(boolean 自定义树模型) {
		this.自定义树模型 = 自定义树模型;
	}
	
	public void set客户模板编辑(boolean 客户模板编辑) {
		this.客户模板编辑 = 客户模板编辑;
	}
	
	public void set订单管理(boolean 订单管理) {
		this.订单管理 = 订单管理;
	}
	
	public void set最大通道数量(int 最大通道数量) {
		this.最大通道数量 = 最大通道数量;
	}

	public void set最大短信批发条数(int 最大短信批发条数) {
		this.最大短信批发条数 = 最大短信批发条数;
	}
	
	/**
	 * Stores the raw flag only. If set to true while 短信卡号管理 and 短信通道管理 are both false, is发送手机短信
	 * still returns false.
	 */
	public void set发送手机短信(boolean 发送手机短信) {
		this.发送手机短信 = 发送手机短信;
	}
	
	/**
	 * As with sending, is收取手机短信 also needs is开启短信功能 to be true.
	 */
	public void set收取手机短信(boolean 收取手机短信) {
		this.收取手机短信 = 收取手机短信;
	}

	public void set短信往来记录(boolean 短信往来记录) {
		this.短信往来记录 = 短信往来记录;
	}

	public void set短信模板管理(boolean 短信模板管理) {
		this.短信模板管理 = 短信模板管理;
	}

	public void set短信卡号管理(boolean 短信卡号管理) {
		this.短信卡号管理 = 短信卡号管理;
	}

	public void set短信通道管理(boolean 短信通道管理) {
		this.短信通道管理 = 短信通道管理;
	}
	
	public void set挂机短信设定(boolean 挂机短信设定) {
		this.挂机短信设定 = 挂机短信设定;
	}

	public void set漏电短信设定(boolean 漏电短信设定) {
		this.漏电短信设定 = 漏电短信设定;
	}
	
	public void set未接致歉短信(boolean 未接致歉短信) {
		this.未接致歉短信 = 未接致歉短信;
	}
	
	public void set金山云笔记(boolean 金山云笔记) {
		this.金山云笔记 = 金山云笔记;
	}

	public void set金山授权(boolean 金山授权) {
		this.金山授权 = 金山授权;
	}

	public void set下拉框管理(boolean 下拉框管理) {
		this.下拉框管理 = 下拉框管理;
	}

	public void set电话设备设定(boolean 电话设备设定) {
		this.电话设备设定 = 电话设备设定;
	}
	
	public void set扩展菜单管理(boolean 扩展菜单管理) {
		this.扩展菜单管理 = 扩展菜单管理;
	}

	/**
	 * Setting this or 单用户自动登陆 to true makes is开启多用户功能 return false.
	 */
	public void set单用户手工登陆(boolean 单用户手工登陆) {
		this.单用户手工登陆 = 单用户手工登陆;
	}

	public void set单用户自动登陆(boolean 单用户自动登陆) {
		this.单用户自动登陆 = 单用户自动登陆;
	}

	public void set黑白名单管理(boolean 黑白名单管理) {
		this.黑白名单管理 = 黑白名单管理;
	}
	
	public void set官方论坛(boolean 官方论坛) {
		this.官方论坛 = 官方论坛;
	}

	public void set官方论坛Url(String 官方论坛Url) {
		this.官方论坛Url = 官方论坛Url;
	}

	public void set官方论坛Icon(String 官方论坛Icon) {
		this.官方论坛Icon = 官方论坛Icon;
	}

	public void set最新主题(boolean 最新主题) {
		this.最新主题 = 最新主题;
	}

	public void set最新主题Url(String 最新主题Url) {
		this.最新主题Url = 最新主题Url;
	}

	public void set最新主题Icon(String 最新主题Icon) {
		this.最新主题Icon = 最新主题Icon;
	}

	public void setSmsSaleTips(String smsSaleTips) {
		this.smsSaleTips = smsSaleTips;
	}

	public void setSmsSaleUrl(String smsSaleUrl) {
		this.smsSaleUrl = smsSaleUrl;
	}
}
