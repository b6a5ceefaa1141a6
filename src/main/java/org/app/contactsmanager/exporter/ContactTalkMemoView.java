package org.app.contactsmanager.exporter;

import org.apache.commons.lang.StringUtils;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EFieldType;
import org.brisarex.field.TmField;

import unnamed.ContactSaver;
import unnamed.DateFormatter;

public class ContactTalkMemoView extends AbsPojoEntity {
	private Long talkMemoPid;
	private String 所属树结点_FMT;
	private String 所属树结点全_FMT;
	@TmField
	private String 姓名;
	@TmField(type = EFieldType.radio)
	private String 性别;
	// 共计8个
	@TmField(type = EFieldType.checkbox, maxlength = 200)
	private String 复选预留1;
	@TmField(type = EFieldType.checkbox, maxlength = 200)
	private String 复选预留2;
	@TmField(type = EFieldType.checkbox, maxlength = 200)
	private String 复选预留3;
	@TmField(type = EFieldType.checkbox, maxlength = 200)
	private String 复选预留4;
	@TmField(type = EFieldType.checkbox, maxlength = 200)
	private String 复选预留5;
	@TmField(type = EFieldType.checkbox, maxlength = 200)
	private String 复选预留6;
	@TmField(type = EFieldType.checkbox, maxlength = 200)
	private String 复选预留7;
	@TmField(type = EFieldType.checkbox, maxlength = 200)
	private String 复选预留8;
	@TmField(maxlength = 100)
	private String 预留11;
	@TmField(type = EFieldType.combo)
	private String 重要度;
	@TmField(type = EFieldType.combo)
	private String 关系;
	@TmField(type = EFieldType.combo)
	private String 预留1;
	@TmField(type = EFieldType.combo)
	private String 预留2;
	@TmField
	private String 预留3;
	@TmField
	private String 预留4;
	@TmField(type = EFieldType.combo)
	private String 预留5;
	/**
	 * The _YMD fields are date-typed strings with no display companion; readers get the raw value.
	 */
	@TmField(type = EFieldType.date)
	private String 预留6_YMD;
	@TmField(type = EFieldType.date)
	private String 预留9_YMD;
	@TmField(type = EFieldType.date)
	private String 预留10_YMD;
	@TmField
	private String 预留7;
	@TmField
	private String 预留8;
	@TmField(type = EFieldType.date)
	private String 生日_YMD;
	@TmField
	private String 职务;
	@TmField(type = EFieldType.telephone)
	private String 个人手机;
	/**
	 * Each telephone field has an _FMT companion. Nothing in this class keeps the pair in step, so
	 * setting the raw number leaves the display text as it was.
	 */
	private String 个人手机_FMT;
	@TmField(type = EFieldType.telephone)
	private String 单位座机;
	private String 单位座机_FMT;
	@TmField(type = EFieldType.telephone)
	private String 工作手机;
	private String 工作手机_FMT;
	@TmField(type = EFieldType.telephone)
	private String 单位座机1;
	private String 单位座机1_FMT;
	@TmField(type = EFieldType.telephone)
	private String 备用手机;
	private String 备用手机_FMT;
	@TmField(type = EFieldType.telephone)
	private String 家庭座机;
	private String 家庭座机_FMT;
	@TmField(type = EFieldType.telephone)
	private String 传真;
	private String 传真_FMT;
	@TmField
	private String 单位名称;
	@TmField
	private String 单位地址;
	@TmField
	private String 家庭住址;
	@TmField(type = EFieldType.email)
	private String 电邮;
	@TmField(type = EFieldType.website)
	private String 网址;
	@TmField
	private String msn;
	@TmField
	private String qq;
	@TmField(type = EFieldType.text)
	private String 联系人1;
	@TmField(type = EFieldType.telephone)
	private String 手机1;
	private String 手机1_FMT;
	@TmField(type = EFieldType.telephone)
	private String 座机1;
	private String 座机1_FMT;
	@TmField(type = EFieldType.text)
	private String 备注1;
	@TmField(type = EFieldType.text)
	private String 联系人2;
	@TmField(type = EFieldType.telephone)
	private String 手机2;
	private String 手机2_FMT;
	@TmField(type = EFieldType.telephone)
	private String 座机2;
	private String 座机2_FMT;
	@TmField(type = EFieldType.text)
	private String 备注2;
	@TmField(type = EFieldType.text)
	private String 联系人3;
	@TmField(type = EFieldType.telephone)
	private String 手机3;
	private String 手机3_FMT;
	@TmField(type = EFieldType.telephone)
	private String 座机3;
	private String 座机3_FMT;
	@TmField(type = EFieldType.text)
	private String 备注3;
	// 标注
	@TmField
	private String 备注 = "";
	/**
	 * Starts at 0 so that a freshly built row reads 0 here rather than null, just as 备注 starts at
	 * "". Both setters still accept null and replace the default.
	 */
	@TmField(type = EFieldType.integer)
	private Integer 密切度 = 0;
	/**
	 * Held as a string; get最后联系时间_FMT formats it each time it is read.
	 */
	@TmField(type = EFieldType.datetime)
	private String 最后联系时间;
	private String 最后联系时间_FMT;

	// 沟通记录表
	// 沟通时间
	@TmField(dbAlias = "m", type = EFieldType.datetime)
	private String 沟通时间;
	/**
	 * get沟通时间_FMT formats 沟通时间 directly instead of returning this field.
	 */
	private String 沟通时间_FMT;
	// 沟通类型
	@TmField(dbAlias = "m", type = EFieldType.combo)
	private String 沟通类型;
	// 沟通内容
	@TmField(dbAlias = "m")
	private String 沟通内容;
	@TmField(dbAlias = "m")
	private String 沟通内容二;
	@TmField(dbAlias = "m")
	private String 沟通内容三;
	@TmField(dbAlias = "m")
	private String 沟通内容四;
	// 预约开始时间
	@TmField(dbAlias = "m", type = EFieldType.datetime)
	private String 预约开始时间;
	private String 预约开始时间_FMT;
	// 预约结束时间
	@TmField(dbAlias = "m", type = EFieldType.datetime)
	private String 预约结束时间;
	private String 预约结束时间_FMT;
	// 预约概要
	@TmField(dbAlias = "m")
	private String 预约概要;
	// 创建人
	@TmField(dbAlias = "m", type = EFieldType.userlist)
	private String 创建人;
	private String 创建人_FMT;
	// 创建时间
	@TmField(dbAlias = "m", type = EFieldType.datetime)
	private String 创建时间;
	private String 创建时间_FMT;
	// 最后修改人
	@TmField(dbAlias = "m", type = EFieldType.userlist)
	private String 最后修改人;
	private String 最后修改人_FMT;
	// 最后修改时间
	@TmField(dbAlias = "m", type = EFieldType.datetime)
	private String 最后修改时间;
	private String 最后修改时间_FMT;

	/**
	 * A blank name yields "" even when 性别 is set. Otherwise both parts are trimmed and joined by
	 * one space: "  Ann " and "F" give "Ann F", and a blank 性别 gives just "Ann".
	 */
	public String get姓名性别() {
		return StringUtils.isNotBlank(姓名) ? (StringUtils.isNotBlank(性别) ? 姓名
				.trim() + " " + 性别.trim() : 姓名.trim()) : "";
	}

	/**
	 * Turns the stored checkbox string into an array for a checkbox group.
	 * ContactSaver.splitValues decides how it splits and what a null value gives. The seven
	 * getters that follow do the same for their own fields.
	 */
	public String[] get复选预留1_CB() {
		return ContactSaver.splitCheckbox(复选预留1);
	}

	public String[] get复选预留2_CB() {
		return ContactSaver.splitCheckbox(复选预留2);
	}

	public String[] get复选预留3_CB() {
		return ContactSaver.splitCheckbox(复选预留3);
	}

	public String[] get复选预留4_CB() {
		return ContactSaver.splitCheckbox(复选预留4);
	}

	public String[] get复选预留5_CB() {
		return ContactSaver.splitCheckbox(复选预留5);
	}

	public String[] get复选预留6_CB() {
		return ContactSaver.splitCheckbox(复选预留6);
	}

	public String[] get复选预留7_CB() {
		return ContactSaver.splitCheckbox(复选预留7);
	}

	public String[] get复选预留8_CB() {
		return ContactSaver.splitCheckbox(复选预留8);
	}

	/**
	 * Computed from 最后联系时间 on every call, not read from the 最后联系时间_FMT field, so a value given to
	 * set最后联系时间_FMT does not change what this returns. Only null maps to ""; an empty string is
	 * still passed to the formatter.
	 */
	public String get最后联系时间_FMT() {
		return 最后联系时间 != null ? DateFormatter.format(最后联系时间) : "";
	}

	/**
	 * @return the 沟通时间_FMT
	 */
	public String get沟通时间_FMT() {
		// Same rule as get最后联系时间_FMT: it formats 沟通时间 directly, and set沟通时间_FMT does not affect
		// the result. Only null yields "".
		return 沟通时间 != null ? DateFormatter.format(沟通时间) : "";
	}

	/**
	 * @return the talkMemoPid
	 */
	public Long getTalkMemoPid() {
		return talkMemoPid;
	}

	/**
	 * @return the 所属树结点_FMT
	 */
	public String get所属树结点_FMT() {
		return 所属树结点_FMT;
	}

	/**
	 * @return the 所属树结点全_FMT
	 */
	public String get所属树结点全_FMT() {
		return 所属树结点全_FMT;
	}

	/**
	 * @return the 姓名
	 */
	public String get姓名() {
		return 姓名;
	}

	/**
	 * @return the 性别
	 */
	public String get性别() {
		return 性别;
	}

	/**
	 * @return the 复选预留1
	 */
	public String get复选预留1() {
		return 复选预留1;
	}

	/**
	 * @return the 复选预留2
	 */
	public String get复选预留2() {
		return 复选预留2;
	}

	/**
	 * @return the 复选预留3
	 */
	public String get复选预留3() {
		return 复选预留3;
	}

	/**
	 * @return the 复选预留4
	 */
	public String get复选预留4() {
		return 复选预留4;
	}

	/**
	 * @return the 复选预留5
	 */
	public String get复选预留5() {
		return 复选预留5;
	}

	/**
	 * @return the 复选预留6
	 */
	public String get复选预留6() {
		return 复选预留6;
	}

	/**
	 * @return the 复选预留7
	 */
	public String get复选预留7() {
		return 复选预留7;
	}

	/**
	 * @return the 复选预留8
	 */
	public String get复选预留8() {
		return 复选预留8;
	}

	/**
	 * @return the 预留11
	 */
	public String get预留11() {
		return 预留11;
	}

	/**
	 * @return the 重要度
	 */
	public String get重要度() {
		return 重要度;
	}

	/**
	 * @return the 关系
	 */
	public String get关系() {
		return 关系;
	}

	/**
	 * @return the 预留1
	 */
	public String get预留1() {
		return 预留1;
	}

	/**
	 * @return the 预留2
	 */
	public String get预留2() {
		return 预留2;
	}

	/**
	 * @return the 预留3
	 */
	public String get预留3() {
		return 预留3;
	}

	/**
	 * @return the 预留4
	 */
	public String get预留4() {
		return 预留4;
	}

	/**
	 * @return the 预留5
	 */
	public String get预留5() {
		return 预留5;
	}

	/**
	 * @return the 预留6_YMD
	 */
	public String get预留6_YMD() {
		return 预留6_YMD;
	}

	/**
	 * @return the 预留9_YMD
	 */
	public String get预留9_YMD() {
		return 预留9_YMD;
	}

	/**
	 * @return the 预留10_YMD
	 */
	public String get预留10_YMD() {
		return 预留10_YMD;
	}

	/**
	 * @return the 预留7
	 */
	public String get预留7() {
		return 预留7;
	}

	/**
	 * @return the 预留8
	 */
	public String get预留8() {
		return 预留8;
	}

	/**
	 * @return the 生日_YMD
	 */
	public String get生日_YMD() {
		return 生日_YMD;
	}

	/**
	 * @return the 职务
	 */
	public String get职务() {
		return 职务;
	}

	/**
	 * @return the 个人手机
	 */
	public String get个人手机() {
		return 个人手机;
	}

	/**
	 * @return the 个人手机_FMT
	 */
	public String get个人手机_FMT() {
		// Returns the stored text as is, and null if it was never set. The other stored _FMT
		// getters behave the same way, unlike the two that format on the fly and return "" for a
		// missing value.
		return 个人手机_FMT;
	}

	/**
	 * @return the 单位座机
	 */
	public String get单位座机() {
		return 单位座机;
	}

	/**
	 * @return the 单位座机_FMT
	 */
	public String get单位座机_FMT() {
		return 单位座机_FMT;
	}

	/**
	 * @return the 工作手机
	 */
	public String get工作手机() {
		return 工作手机;
	}

	/**
	 * @return the 工作手机_FMT
	 */
	public String get工作手机_FMT() {
		return 工作手机_FMT;
	}

	/**
	 * @return the 单位座机1
	 */
	public String get单位座机1() {
		return 单位座机1;
	}

	/**
	 * @return the 单位座机1_FMT
	 */
	public String get单位座机1_FMT() {
		return 单位座机1_FMT;
	}

	/**
	 * @return the 备用手机
	 */
	public String get备用手机() {
		return 备用手机;
	}

	/**
	 * @return the 备用手机_FMT
	 */
	public String get备用手机_FMT() {
		return 备用手机_FMT;
	}

	/**
	 * @return the 家庭座机
	 */
	public String get家庭座机() {
		return 家庭座机;
	}

	/**
	 * @return the 家庭座机_FMT
	 */
	public String get家庭座机_FMT() {
		return 家庭座机_FMT;
	}

	/**
	 * @return the 传真
	 */
	public String get传真() {
		return 传真;
	}

	/**
	 * @return the 传真_FMT
	 */
	public String get传真_FMT() {
		return 传真_FMT;
	}

	/**
	 * @return the 单位名称
	 */
	public String get单位名称() {
		return 单位名称;
	}

	/**
	 * @return the 单位地址
	 */
	public String get单位地址() {
		return 单位地址;
	}

	/**
	 * @return the 家庭住址
	 */
	public String get家庭住址() {
		return 家庭住址;
	}

	/**
	 * @return the 电邮
	 */
	public String get电邮() {
		return 电邮;
	}

	/**
	 * @return the 网址
	 */
	public String get网址() {
		return 网址;
	}

	/**
	 * @return the msn
	 */
	public String getMsn() {
		return msn;
	}

	/**
	 * @return the qq
	 */
	public String getQq() {
		return qq;
	}

	/**
	 * @return the 联系人1
	 */
	public String get联系人1() {
		return 联系人1;
	}

	/**
	 * @return the 手机1
	 */
	public String get手机1() {
		return 手机1;
	}

	/**
	 * @return the 手机1_FMT
	 */
	public String get手机1_FMT() {
		return 手机1_FMT;
	}

	/**
	 * @return the 座机1
	 */
	public String get座机1() {
		return 座机1;
	}

	/**
	 * @return the 座机1_FMT
	 */
	public String get座机1_FMT() {
		return 座机1_FMT;
	}

	/**
	 * @return the 备注1
	 */
	public String get备注1() {
		return 备注1;
	}

	/**
	 * @return the 联系人2
	 */
	public String get联系人2() {
		return 联系人2;
	}

	/**
	 * @return the 手机2
	 */
	public String get手机2() {
		return 手机2;
	}

	/**
	 * @return the 手机2_FMT
	 */
	public String get手机2_FMT() {
		return 手机2_FMT;
	}

	/**
	 * @return the 座机2
	 */
	public String get座机2() {
		return 座机2;
	}

	/**
	 * @return the 座机2_FMT
	 */
	public String get座机2_FMT() {
		return 座机2_FMT;
	}

	/**
	 * @return the 备注2
	 */
	public String get备注2() {
		return 备注2;
	}

	/**
	 * @return the 联系人3
	 */
	public String get联系人3() {
		return 联系人3;
	}

	/**
	 * @return the 手机3
	 */
	public String get手机3() {
		return 手机3;
	}

	/**
	 * @return the 手机3_FMT
	 */
	public String get手机3_FMT() {
		return 手机3_FMT;
	}

	/**
	 * @return the 座机3
	 */
	public String get座机3() {
		return 座机3;
	}

	/**
	 * @return the 座机3_FMT
	 */
	public String get座机3_FMT() {
		return 座机3_FMT;
	}

	/**
	 * @return the 备注3
	 */
	public String get备注3() {
		return 备注3;
	}

	/**
	 * @return the 备注
	 */
	public String get备注() {
		return 备注;
	}

	/**
	 * @return the 密切度
	 */
	public Integer get密切度() {
		return 密切度;
	}

	/**
	 * @return the 最后联系时间
	 */
	public String get最后联系时间() {
		return 最后联系时间;
	}

	/**
	 * @return the 沟通时间
	 */
	public String get沟通时间() {
		return 沟通时间;
	}

	/**
	 * @return the 沟通类型
	 */
	public String get沟通类型() {
		return 沟通类型;
	}

	/**
	 * @return the 沟通内容
	 */
	public String get沟通内容() {
		return 沟通内容;
	}

	/**
	 * @return the 沟通内容二
	 */
	public String get沟通内容二() {
		return 沟通内容二;
	}

	/**
	 * @return the 沟通内容三
	 */
	public String get沟通内容三() {
		return 沟通内容三;
	}

	/**
	 * @return the 沟通内容四
	 */
	public String get沟通内容四() {
		return 沟通内容四;
	}

	/**
	 * @return the 预约开始时间
	 */
	public String get预约开始时间() {
		return 预约开始时间;
	}

	/**
	 * @return the 预约开始时间_FMT
	 */
	public String get预约开始时间_FMT() {
		return 预约开始时间_FMT;
	}

	/**
	 * @return the 预约结束时间
	 */
	public String get预约结束时间() {
		return 预约结束时间;
	}

	/**
	 * @return the 预约结束时间_FMT
	 */
	public String get预约结束时间_FMT() {
		return 预约结束时间_FMT;
	}

	/**
	 * @return the 预约概要
	 */
	public String get预约概要() {
		return 预约概要;
	}

	/**
	 * @return the 创建人
	 */
	public String get创建人() {
		return 创建人;
	}

	/**
	 * @return the 创建人_FMT
	 */
	public String get创建人_FMT() {
		return 创建人_FMT;
	}

	/**
	 * @return the 创建时间
	 */
	public String get创建时间() {
		return 创建时间;
	}

	/**
	 * @return the 创建时间_FMT
	 */
	public String get创建时间_FMT() {
		return 创建时间_FMT;
	}

	/**
	 * @return the 最后修改人
	 */
	public String get最后修改人() {
		return 最后修改人;
	}

	/**
	 * @return the 最后修改人_FMT
	 */
	public String get最后修改人_FMT() {
		return 最后修改人_FMT;
	}

	/**
	 * @return the 最后修改时间
	 */
	public String get最后修改时间() {
		return 最后修改时间;
	}

	/**
	 * @return the 最后修改时间_FMT
	 */
	public String get最后修改时间_FMT() {
		return 最后修改时间_FMT;
	}

	/**
	 * @param talkMemoPid
	 *            the talkMemoPid to set
	 */
	public void setTalkMemoPid(Long talkMemoPid) {
		this.talkMemoPid = talkMemoPid;
	}

	/**
	 * @param 所属树结点_FMT
	 *            the 所属树结点_FMT to set
	 */
	public void set所属树结点_FMT(String 所属树结点_FMT) {
		this.所属树结点_FMT = 所属树结点_FMT;
	}

	/**
	 * @param 所属树结点全_FMT
	 *            the 所属树结点全_FMT to set
	 */
	public void set所属树结点全_FMT(String 所属树结点全_FMT) {
		this.所属树结点全_FMT = 所属树结点全_FMT;
	}

	/**
	 * @param 姓名
	 *            the 姓名 to set
	 */
	public void set姓名(String 姓名) {
		this.姓名 = 姓名;
	}

	/**
	 * @param 性别
	 *            the 性别 to set
	 */
	public void set性别(String 性别) {
		this.性别 = 性别;
	}

	/**
	 * @param 复选预留1
	 *            the 复选预留1 to set
	 */
	public void set复选预留1(String 复选预留1) {
		this.复选预留1 = 复选预留1;
	}

	/**
	 * @param 复选预留2
	 *            the 复选预留2 to set
	 */
	public void set复选预留2(String 复选预留2) {
		this.复选预留2 = 复选预留2;
	}

	/**
	 * @param 复选预留3
	 *            the 复选预留3 to set
	 */
	public void set复选预留3(String 复选预留3) {
		this.复选预留3 = 复选预留3;
	}

	/**
	 * @param 复选预留4
	 *            the 复选预留4 to set
	 */
	public void set复选预留4(String 复选预留4) {
		this.复选预留4 = 复选预留4;
	}

	/**
	 * @param 复选预留5
	 *            the 复选预留5 to set
	 */
	public void set复选预留5(String 复选预留5) {
		this.复选预留5 = 复选预留5;
	}

	/**
	 * @param 复选预留6
	 *            the 复选预留6 to set
	 */
	public void set复选预留6(String 复选预留6) {
		this.复选预留6 = 复选预留6;
	}

	/**
	 * @param 复选预留7
	 *            the 复选预留7 to set
	 */
	public void set复选预留7(String 复选预留7) {
		this.复选预留7 = 复选预留7;
	}

	/**
	 * @param 复选预留8
	 *            the 复选预留8 to set
	 */
	public void set复选预留8(String 复选预留8) {
		this.复选预留8 = 复选预留8;
	}

	/**
	 * @param 预留11
	 *            the 预留11 to set
	 */
	public void set预留11(String 预留11) {
		this.预留11 = 预留11;
	}

	/**
	 * @param 重要度
	 *            the 重要度 to set
	 */
	public void set重要度(String 重要度) {
		this.重要度 = 重要度;
	}

	/**
	 * @param 关系
	 *            the 关系 to set
	 */
	public void set关系(String 关系) {
		this.关系 = 关系;
	}

	/**
	 * @param 预留1
	 *            the 预留1 to set
	 */
	public void set预留1(String 预留1) {
		this.预留1 = 预留1;
	}

	/**
	 * @param 预留2
	 *            the 预留2 to set
	 */
	public void set预留2(String 预留2) {
		this.预留2 = 预留2;
	}

	/**
	 * @param 预留3
	 *            the 预留3 to set
	 */
	public void set预留3(String 预留3) {
		this.预留3 = 预留3;
	}

	/**
	 * @param 预留4
	 *            the 预留4 to set
	 */
	public void set预留4(String 预留4) {
		this.预留4 = 预留4;
	}

	/**
	 * @param 预留5
	 *            the 预留5 to set
	 */
	public void set预留5(String 预留5) {
		this.预留5 = 预留5;
	}

	/**
	 * @param 预留6_YMD
	 *            the 预留6_YMD to set
	 */
	public void set预留6_YMD(String 预留6_YMD) {
		this.预留6_YMD = 预留6_YMD;
	}

	/**
	 * @param 预留9_YMD
	 *            the 预留9_YMD to set
	 */
	public void set预留9_YMD(String 预留9_YMD) {
		this.预留9_YMD = 预留9_YMD;
	}

	/**
	 * @param 预留10_YMD
	 *            the 预留10_YMD to set
	 */
	public void set预留10_YMD(String 预留10_YMD) {
		this.预留10_YMD = 预留10_YMD;
	}

	/**
	 * @param 预留7
	 *            the 预留7 to set
	 */
	public void set预留7(String 预留7) {
		this.预留7 = 预留7;
	}

	/**
	 * @param 预留8
	 *            the 预留8 to set
	 */
	public void set预留8(String 预留8) {
		this.预留8 = 预留8;
	}

	/**
	 * @param 生日_YMD
	 *            the 生日_YMD to set
	 */
	public void set生日_YMD(String 生日_YMD) {
		this.生日_YMD = 生日_YMD;
	}

	/**
	 * @param 职务
	 *            the 职务 to set
	 */
	public void set职务(String 职务) {
		this.职务 = 职务;
	}

	/**
	 * @param 个人手机
	 *            the 个人手机 to set
	 */
	public void set个人手机(String 个人手机) {
		this.个人手机 = 个人手机;
	}

	/**
	 * @param 个人手机_FMT
	 *            the 个人手机_FMT to set
	 */
	public void set个人手机_FMT(String 个人手机_FMT) {
		this.个人手机_FMT = 个人手机_FMT;
	}

	/**
	 * @param 单位座机
	 *            the 单位座机 to set
	 */
	public void set单位座机(String 单位座机) {
		this.单位座机 = 单位座机;
	}

	/**
	 * @param 单位座机_FMT
	 *            the 单位座机_FMT to set
	 */
	public void set单位座机_FMT(String 单位座机_FMT) {
		this.单位座机_FMT = 单位座机_FMT;
	}

	/**
	 * @param 工作手机
	 *            the 工作手机 to set
	 */
	public void set工作手机(String 工作手机) {
		this.工作手机 = 工作手机;
	}

	/**
	 * @param 工作手机_FMT
	 *            the 工作手机_FMT to set
	 */
	public void set工作手机_FMT(String 工作手机_FMT) {
		this.工作手机_FMT = 工作手机_FMT;
	}

	/**
	 * @param 单位座机1
	 *            the 单位座机1 to set
	 */
	public void set单位座机1(String 单位座机1) {
		this.单位座机1 = 单位座机1;
	}

	/**
	 * @param 单位座机1_FMT
	 *            the 单位座机1_FMT to set
	 */
	public void set单位座机1_FMT(String 单位座机1_FMT) {
		this.单位座机1_FMT = 单位座机1_FMT;
	}

	/**
	 * @param 备用手机
	 *            the 备用手机 to set
	 */
	public void set备用手机(String 备用手机) {
		this.备用手机 = 备用手机;
	}

	/**
	 * @param 备用手机_FMT
	 *            the 备用手机_FMT to set
	 */
	public void set备用手机_FMT(String 备用手机_FMT) {
		this.备用手机_FMT = 备用手机_FMT;
	}

	/**
	 * @param 家庭座机
	 *            the 家庭座机 to set
	 */
	public void set家庭座机(String 家庭座机) {
		this.家庭座机 = 家庭座机;
	}

	/**
	 * @param 家庭座机_FMT
	 *            the 家庭座机_FMT to set
	 */
	public void set家庭座机_FMT(String 家庭座机_FMT) {
		this.家庭座机_FMT = 家庭座机_FMT;
	}

	/**
	 * @param 传真
	 *            the 传真 to set
	 */
	public void set传真(String 传真) {
		this.传真 = 传真;
	}

	/**
	 * @param 传真_FMT
	 *            the 传真_FMT to set
	 */
	public void set传真_FMT(String 传真_FMT) {
		this.传真_FMT = 传真_FMT;
	}

	/**
	 * @param 单位名称
	 *            the 单位名称 to set
	 */
	public void set单位名称(String 单位名称) {
		this.单位名称 = 单位名称;
	}

	/**
	 * @param 单位地址
	 *            the 单位地址 to set
	 */
	public void set单位地址(String 单位地址) {
		this.单位地址 = 单位地址;
	}

	/**
	 * @param 家庭住址
	 *            the 家庭住址 to set
	 */
	public void set家庭住址(String 家庭住址) {
		this.家庭住址 = 家庭住址;
	}

	/**
	 * @param 电邮
	 *            the 电邮 to set
	 */
	public void set电邮(String 电邮) {
		this.电邮 = 电邮;
	}

	/**
	 * @param 网址
	 *            the 网址 to set
	 */
	public void set网址(String 网址) {
		this.网址 = 网址;
	}

	/**
	 * @param msn
	 *            the msn to set
	 */
	public void setMsn(String msn) {
		this.msn = msn;
	}

	/**
	 * @param qq
	 *            the qq to set
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}

	/**
	 * @param 联系人1
	 *            the 联系人1 to set
	 */
	public void set联系人1(String 联系人1) {
		this.联系人1 = 联系人1;
	}

	/**
	 * @param 手机1
	 *            the 手机1 to set
	 */
	public void set手机1(String 手机1) {
		this.手机1 = 手机1;
	}

	/**
	 * @param 手机1_FMT
	 *            the 手机1_FMT to set
	 */
	public void set手机1_FMT(String 手机1_FMT) {
		this.手机1_FMT = 手机1_FMT;
	}

	/**
	 * @param 座机1
	 *            the 座机1 to set
	 */
	public void set座机1(String 座机1) {
		this.座机1 = 座机1;
	}

	/**
	 * @param 座机1_FMT
	 *            the 座机1_FMT to set
	 */
	public void set座机1_FMT(String 座机1_FMT) {
		this.座机1_FMT = 座机1_FMT;
	}

	/**
	 * @param 备注1
	 *            the 备注1 to set
	 */
	public void set备注1(String 备注1) {
		this.备注1 = 备注1;
	}

	/**
	 * @param 联系人2
	 *            the 联系人2 to set
	 */
	public void set联系人2(String 联系人2) {
		this.联系人2 = 联系人2;
	}

	/**
	 * @param 手机2
	 *            the 手机2 to set
	 */
	public void set手机2(String 手机2) {
		this.手机2 = 手机2;
	}

	/**
	 * @param 手机2_FMT
	 *            the 手机2_FMT to set
	 */
	public void set手机2_FMT(String 手机2_FMT) {
		this.手机2_FMT = 手机2_FMT;
	}

	/**
	 * @param 座机2
	 *            the 座机2 to set
	 */
	public void set座机2(String 座机2) {
		this.座机2 = 座机2;
	}

	/**
	 * @param 座机2_FMT
	 *            the 座机2_FMT to set
	 */
	public void set座机2_FMT(String 座机2_FMT) {
		this.座机2_FMT = 座机2_FMT;
	}

	/**
	 * @param 备注2
	 *            the 备注2 to set
	 */
	public void set备注2(String 备注2) {
		this.备注2 = 备注2;
	}

	/**
	 * @param 联系人3
	 *            the 联系人3 to set
	 */
	public void set联系人3(String 联系人3) {
		this.联系人3 = 联系人3;
	}

	/**
	 * @param 手机3
	 *            the 手机3 to set
	 */
	public void set手机3(String 手机3) {
		this.手机3 = 手机3;
	}

	/**
	 * @param 手机3_FMT
	 *            the 手机3_FMT to set
	 */
	public void set手机3_FMT(String 手机3_FMT) {
		this.手机3_FMT = 手机3_FMT;
	}

	/**
	 * @param 座机3
	 *            the 座机3 to set
	 */
	public void set座机3(String 座机3) {
		this.座机3 = 座机3;
	}

	/**
	 * @param 座机3_FMT
	 *            the 座机3_FMT to set
	 */
	public void set座机3_FMT(String 座机3_FMT) {
		this.座机3_FMT = 座机3_FMT;
	}

	/**
	 * @param 备注3
	 *            the 备注3 to set
	 */
	public void set备注3(String 备注3) {
		this.备注3 = 备注3;
	}

	/**
	 * @param 备注
	 *            the 备注 to set
	 */
	public void set备注(String 备注) {
		this.备注 = 备注;
	}

	/**
	 * @param 密切度
	 *            the 密切度 to set
	 */
	public void set密切度(Integer 密切度) {
		this.密切度 = 密切度;
	}

	/**
	 * @param 最后联系时间
	 *            the 最后联系时间 to set
	 */
	public void set最后联系时间(String 最后联系时间) {
		this.最后联系时间 = 最后联系时间;
	}

	/**
	 * @param 最后联系时间_FMT
	 *            the 最后联系时间_FMT to set
	 */
	public void set最后联系时间_FMT(String 最后联系时间_FMT) {
		this.最后联系时间_FMT = 最后联系时间_FMT;
	}

	/**
	 * @param 沟通时间
	 *            the 沟通时间 to set
	 */
	public void set沟通时间(String 沟通时间) {
		this.沟通时间 = 沟通时间;
	}

	/**
	 * @param 沟通时间_FMT
	 *            the 沟通时间_FMT to set
	 */
	public void set沟通时间_FMT(String 沟通时间_FMT) {
		this.沟通时间_FMT = 沟通时间_FMT;
	}

	/**
	 * @param 沟通类型
	 *            the 沟通类型 to set
	 */
	public void set沟通类型(String 沟通类型) {
		this.沟通类型 = 沟通类型;
	}

	/**
	 * @param 沟通内容
	 *            the 沟通内容 to set
	 */
	public void set沟通内容(String 沟通内容) {
		this.沟通内容 = 沟通内容;
	}

	/**
	 * @param 沟通内容二
	 *            the 沟通内容二 to set
	 */
	public void set沟通内容二(String 沟通内容二) {
		this.沟通内容二 = 沟通内容二;
	}

	/**
	 * @param 沟通内容三
	 *            the 沟通内容三 to set
	 */
	public void set沟通内容三(String 沟通内容三) {
		this.沟通内容三 = 沟通内容三;
	}

	/**
	 * @param 沟通内容四
	 *            the 沟通内容四 to set
	 */
	public void set沟通内容四(String 沟通内容四) {
		this.沟通内容四 = 沟通内容四;
	}

	/**
	 * @param 预约开始时间
	 *            the 预约开始时间 to set
	 */
	public void set预约开始时间(String 预约开始时间) {
		this.预约开始时间 = 预约开始时间;
	}

	/**
	 * @param 预约开始时间_FMT
	 *            the 预约开始时间_FMT to set
	 */
	public void set预约开始时间_FMT(String 预约开始时间_FMT) {
		this.预约开始时间_FMT = 预约开始时间_FMT;
	}

	/**
	 * @param 预约结束时间
	 *            the 预约结束时间 to set
	 */
	public void set预约结束时间(String 预约结束时间) {
		this.预约结束时间 = 预约结束时间;
	}

	/**
	 * @param 预约结束时间_FMT
	 *            the 预约结束时间_FMT to set
	 */
	public void set预约结束时间_FMT(String 预约结束时间_FMT) {
		this.预约结束时间_FMT = 预约结束时间_FMT;
	}

	/**
	 * @param 预约概要
	 *            the 预约概要 to set
	 */
	public void set预约概要(String 预约概要) {
		this.预约概要 = 预约概要;
	}

	/**
	 * @param 创建人
	 *            the 创建人 to set
	 */
	public void set创建人(String 创建人) {
		this.创建人 = 创建人;
	}

	/**
	 * @param 创建人_FMT
	 *            the 创建人_FMT to set
	 */
	public void set创建人_FMT(String 创建人_FMT) {
		this.创建人_FMT = 创建人_FMT;
	}

	/**
	 * @param 创建时间
	 *            the 创建时间 to set
	 */
	public void set创建时间(String 创建时间) {
		this.创建时间 = 创建时间;
	}

	/**
	 * @param 创建时间_FMT
	 *            the 创建时间_FMT to set
	 */
	public void set创建时间_FMT(String 创建时间_FMT) {
		this.创建时间_FMT = 创建时间_FMT;
	}

	/**
	 * @param 最后修改人
	 *            the 最后修改人 to set
	 */
	public void set最后修改人(String 最后修改人) {
		this.最后修改人 = 最后修改人;
	}

	/**
	 * @param 最后修改人_FMT
	 *            the 最后修改人_FMT to set
	 */
	public void set最后修改人_FMT(String 最后修改人_FMT) {
		this.最后修改人_FMT = 最后修改人_FMT;
	}

	/**
	 * @param 最后修改时间
	 *            the 最后修改时间 to set
	 */
	public void set最后修改时间(String 最后修改时间) {
		this.最后修改时间 = 最后修改时间;
	}

	/**
	 * @param 最后修改时间_FMT
	 *            the 最后修改时间_FMT to set
	 */
	public void set最后修改时间_FMT(String 最后修改时间_FMT) {
		this.最后修改时间_FMT = 最后修改时间_FMT;
	}
}
