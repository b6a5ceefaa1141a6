/*
 * Holds one imported contact as a mutable bean of text values and true/false flags, with no
 * parsing or validation. A caller or mapper builds it with the no-argument constructor, fills it
 * through setters and reads it back through getters. Several phone-style text fields each have a
 * separate boolean companion. Three numbered blocks repeat the same six-field layout. The group
 * array is kept out of Jackson binding, so code must fill it.
 */
package org.app.contactsmanager.importer;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;

/**
 * Identifiers use non-ASCII letters, which Java permits, so the source must be compiled with an
 * encoding that reads them correctly, such as UTF-8, or every field and accessor name breaks.
 */
public class ContactImportTempl extends AbsPojoEntity {

	//--- contact info

	private String 姓名;
	private String 性别;
	private String 姓名简拼;
	private String 姓氏索引;
	private String 联系人来源;
	private String 关系;
	private String 重要度;
	private String 生日_YMD;
	private String 职务;

	private String 个人手机;
    /**
     * 单位座机 and 单位座机1 are separate properties with their own flags, and neither is tied to 座机1 in
     * the numbered block below despite the similar spelling.
     */
    private String 单位座机;
    private String 工作手机;
    private String 单位座机1;
    private String 备用手机;
    private String 家庭座机;
    private String 传真;

    /**
     * Each _BP or _BT flag goes with the text field named before its suffix, but nothing links
     * them: setting the number leaves its flag unchanged, and a flag can be true while the number
     * is null. The explicit false matches Java's default for boolean fields.
     */
    private boolean 个人手机_BP = false;
    private boolean 单位座机_BT = false;
    private boolean 工作手机_BP = false;
    private boolean 单位座机1_BT = false;
    private boolean 备用手机_BP = false;
    private boolean 家庭座机_BT = false;
    private boolean 传真_BT = false;

	/**
	 * Marked for Jackson to ignore, so JSON binding does not fill this property.
	 */
	@JsonIgnore
    private String[] ofGroup;
	
	private String 单位名称;
	private String 单位地址;
	private String 家庭住址;
	private String 电邮;
	private String 网址;
	/**
	 * Bean naming lowers the leading capital of getMsn and getQq, so the properties come out as
	 * msn and qq.
	 */
	private String msn;
	private String qq;

	//--- relative contact info
	
	private String 联系人1;
	private String 手机1;
	private boolean 手机1_BP;
	private String 座机1;
	private boolean 座机1_BT;
	private String 备注1;

	private String 联系人2;
	private String 手机2;
	private boolean 手机2_BP;
	private String 座机2;
	private boolean 座机2_BT;
	private String 备注2;

	private String 联系人3;
	private String 手机3;
	private boolean 手机3_BP;
	private String 座机3;
	private boolean 座机3_BT;
	private String 备注3;

	private String 预留1;
	private String 预留2;
	private String 预留3;
	private String 预留4;
	private String 预留5;
	/**
	 * The numbered 预留 fields are declared out of numeric order, with 9 and 10 placed before 7, but
	 * each is an independent property and the order does not affect the accessors.
	 */
	private String 预留6_YMD;
	private String 预留9_YMD;
	private String 预留10_YMD;
	private String 预留7;
	private String 预留8;
	private String 备注;


	/**
	 * This is the only constructor, so frameworks that build the bean by reflection depend on it
	 * staying public and argument-free.
	 */
	public ContactImportTempl() {
	}


	/**
	 * Bean naming turns get姓名 into the property 姓名 unchanged, because the leading character has no
	 * upper case to lower, so renaming an accessor renames the property that mappers use.
	 */
	public String get姓名() {
		return 姓名;
	}

	public String get性别() {
		return 性别;
	}

	public String get姓名简拼() {
		return 姓名简拼;
	}

	public String get姓氏索引() {
		return 姓氏索引;
	}

	public String get联系人来源() {
		return 联系人来源;
	}

	public String get关系() {
		return 关系;
	}

	public String get重要度() {
		return 重要度;
	}

	public String get生日_YMD() {
		return 生日_YMD;
	}

	public String get职务() {
		return 职务;
	}

	public String get个人手机() {
		return 个人手机;
	}

	public String get单位座机() {
		return 单位座机;
	}

	public String get工作手机() {
		return 工作手机;
	}

	public String get单位座机1() {
		return 单位座机1;
	}

	public String get备用手机() {
		return 备用手机;
	}

	public String get家庭座机() {
		return 家庭座机;
	}

	public String get传真() {
		return 传真;
	}

	public boolean is个人手机_BP() {
		return 个人手机_BP;
	}

	public boolean is单位座机_BT() {
		return 单位座机_BT;
	}

	public boolean is工作手机_BP() {
		return 工作手机_BP;
	}

	public boolean is单位座机1_BT() {
		return 单位座机1_BT;
	}

	public boolean is备用手机_BP() {
		return 备用手机_BP;
	}

	public boolean is家庭座机_BT() {
		return 家庭座机_BT;
	}

	public boolean is传真_BT() {
		return 传真_BT;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's edits to its elements change this
	 * object.
	 */
	public String[] getOfGroup() {
		return ofGroup;
	}

	public String get单位名称() {
		return 单位名称;
	}

	public String get单位地址() {
		return 单位地址;
	}

	public String get家庭住址() {
		return 家庭住址;
	}

	public String get电邮() {
		return 电邮;
	}

	public String get网址() {
		return 网址;
	}

	public String getMsn() {
		return msn;
	}

	public String getQq() {
		return qq;
	}

	public String get联系人1() {
		return 联系人1;
	}

	public String get手机1() {
		return 手机1;
	}

	public boolean is手机1_BP() {
		return 手机1_BP;
	}

	public String get座机1() {
		return 座机1;
	}

	public boolean is座机1_BT() {
		return 座机1_BT;
	}

	public String get备注1() {
		return 备注1;
	}

	public String get联系人2() {
		return 联系人2;
	}

	public String get手机2() {
		return 手机2;
	}

	public boolean is手机2_BP() {
		return 手机2_BP;
	}

	public String get座机2() {
		return 座机2;
	}

	public boolean is座机2_BT() {
		return 座机2_BT;
	}

	public String get备注2() {
		return 备注2;
	}

	public String get联系人3() {
		return 联系人3;
	}

	public String get手机3() {
		return 手机3;
	}

	public boolean is手机3_BP() {
		return 手机3_BP;
	}

	public String get座机3() {
		return 座机3;
	}

	public boolean is座机3_BT() {
		return 座机3_BT;
	}

	public String get备注3() {
		return 备注3;
	}

	public String get预留1() {
		return 预留1;
	}

	public String get预留2() {
		return 预留2;
	}

	public String get预留3() {
		return 预留3;
	}

	public String get预留4() {
		return 预留4;
	}

	public String get预留5() {
		return 预留5;
	}

	public String get预留6_YMD() {
		return 预留6_YMD;
	}

	public String get预留9_YMD() {
		return 预留9_YMD;
	}

	public String get预留10_YMD() {
		return 预留10_YMD;
	}

	public String get预留7() {
		return 预留7;
	}

	public String get预留8() {
		return 预留8;
	}

	public String get备注() {
		return 备注;
	}

	/**
	 * Setters assign the argument directly, with no trimming or null check, so null or empty input
	 * is stored as given.
	 */
	public void set姓名(String 姓名) {
		this.姓名 = 姓名;
	}

	public void set性别(String 性别) {
		this.性别 = 性别;
	}

	public void set姓名简拼(String 姓名简拼) {
		this.姓名简拼 = 姓名简拼;
	}

	public void set姓氏索引(String 姓氏索引) {
		this.姓氏索引 = 姓氏索引;
	}

	public void set联系人来源(String 联系人来源) {
		this.联系人来源 = 联系人来源;
	}

	public void set关系(String 关系) {
		this.关系 = 关系;
	}

	public void set重要度(String 重要度) {
		this.重要度 = 重要度;
	}

	public void set生日_YMD(String 生日_YMD) {
		this.生日_YMD = 生日_YMD;
	}

	public void set职务(String 职务) {
		this.职务 = 职务;
	}

	public void set个人手机(String 个人手机) {
		this.个人手机 = 个人手机;
	}

	public void set单位座机(String 单位座机) {
		this.单位座机 = 单位座机;
	}

	public void set工作手机(String 工作手机) {
		this.工作手机 = 工作手机;
	}

	public void set单位座机1(String 单位座机1) {
		this.单位座机1 = 单位座机1;
	}

	public void set备用手机(String 备用手机) {
		this.备用手机 = 备用手机;
	}

	public void set家庭座机(String 家庭座机) {
		this.家庭座机 = 家庭座机;
	}

	public void set传真(String 传真) {
		this.传真 = 传真;
	}

	/**
	 * Changes only the flag and leaves the paired 个人手机 value as it was.
	 */
	public void set个人手机_BP(boolean 个人手机_BP) {
		this.个人手机_BP = 个人手机_BP;
	}

	public void set单位座机_BT(boolean 单位座机_BT) {
		this.单位座机_BT = 单位座机_BT;
	}

	public void set工作手机_BP(boolean 工作手机_BP) {
		this.工作手机_BP = 工作手机_BP;
	}

	public void set单位座机1_BT(boolean 单位座机1_BT) {
		this.单位座机1_BT = 单位座机1_BT;
	}

	public void set备用手机_BP(boolean 备用手机_BP) {
		this.备用手机_BP = 备用手机_BP;
	}

	public void set家庭座机_BT(boolean 家庭座机_BT) {
		this.家庭座机_BT = 家庭座机_BT;
	}

	public void set传真_BT(boolean 传真_BT) {
		this.传真_BT = 传真_BT;
	}

	/**
	 * Keeps the caller's array reference, so later edits to that array by the caller also change
	 * this object's groups.
	 */
	public void setOfGroup(String[] ofGroup) {
		this.ofGroup = ofGroup;
	}

	public void set单位名称(String 单位名称) {
		this.单位名称 = 单位名称;
	}

	public void set单位地址(String 单位地址) {
		this.单位地址 = 单位地址;
	}

	public void set家庭住址(String 家庭住址) {
		this.家庭住址 = 家庭住址;
	}

	public void set电邮(String 电邮) {
		this.电邮 = 电邮;
	}

	public void set网址(String 网址) {
		this.网址 = 网址;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void set联系人1(String 联系人1) {
		this.联系人1 = 联系人1;
	}

	public void set手机1(String 手机1) {
		this.手机1 = 手机1;
	}

	public void set手机1_BP(boolean 手机1_BP) {
		this.手机1_BP = 手机1_BP;
	}

	public void set座机1(String 座机1) {
		this.座机1 = 座机1;
	}

	public void set座机1_BT(boolean 座机1_BT) {
		this.座机1_BT = 座机1_BT;
	}

	public void set备注1(String 备注1) {
		this.备注1 = 备注1;
	}

	public void set联系人2(String 联系人2) {
		this.联系人2 = 联系人2;
	}

	public void set手机2(String 手机2) {
		this.手机2 = 手机2;
	}

	public void set手机2_BP(boolean 手机2_BP) {
		this.手机2_BP = 手机2_BP;
	}

	public void set座机2(String 座机2) {
		this.座机2 = 座机2;
	}

	public void set座机2_BT(boolean 座机2_BT) {
		this.座机2_BT = 座机2_BT;
	}

	public void set备注2(String 备注2) {
		this.备注2 = 备注2;
	}

	public void set联系人3(String 联系人3) {
		this.联系人3 = 联系人3;
	}

	public void set手机3(String 手机3) {
		this.手机3 = 手机3;
	}

	public void set手机3_BP(boolean 手机3_BP) {
		this.手机3_BP = 手机3_BP;
	}

	public void set座机3(String 座机3) {
		this.座机3 = 座机3;
	}

	public void set座机3_BT(boolean 座机3_BT) {
		this.座机3_BT = 座机3_BT;
	}

	public void set备注3(String 备注3) {
		this.备注3 = 备注3;
	}

	public void set预留1(String 预留1) {
		this.预留1 = 预留1;
	}

	public void set预留2(String 预留2) {
		this.预留2 = 预留2;
	}

	public void set预留3(String 预留3) {
		this.预留3 = 预留3;
	}

	public void set预留4(String 预留4) {
		this.预留4 = 预留4;
	}

	public void set预留5(String 预留5) {
		this.预留5 = 预留5;
	}

	/**
	 * Stores the raw text, like every _YMD field, and nothing here checks its format.
	 */
	public void set预留6_YMD(String 预留6_YMD) {
		this.预留6_YMD = 预留6_YMD;
	}

	public void set预留9_YMD(String 预留9_YMD) {
		this.预留9_YMD = 预留9_YMD;
	}

	public void set预留10_YMD(String 预留10_YMD) {
		this.预留10_YMD = 预留10_YMD;
	}

	public void set预留7(String 预留7) {
		this.预留7 = 预留7;
	}

	public void set预留8(String 预留8) {
		this.预留8 = 预留8;
	}

	public void set备注(String 备注) {
		this.备注 = 备注;
	}



}
