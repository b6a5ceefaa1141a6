/*
 * Persistent name-value setting row grouped by 参数组, with 参数类型 defaulting to 系统 and an integer 排序.
 * The column lengths cap the group at 100, the name at 200 and the value at 4000 characters.
 */
package org.brisarex.arguments;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.ECanShuLeiXing;

/**
 * 系统及用户参数: 参数组、参数名、参数值.
 */
@Entity
@Table(name = "cc_sysargument")
public class SysArgument extends AbsPojoEntity {

	@Column(length = 100)
	private String 参数组;

	@Column(length = 200)
	private String 参数名;

	@Column(length = 4000)
	private String 参数值;

	@Column
	private ECanShuLeiXing 参数类型 = ECanShuLeiXing.系统;

	@Column
	private int 排序;

	public String get参数组() {
		return 参数组;
	}

	public void set参数组(String 参数组) {
		this.参数组 = 参数组;
	}

	public String get参数名() {
		return 参数名;
	}

	public void set参数名(String 参数名) {
		this.参数名 = 参数名;
	}

	public String get参数值() {
		return 参数值;
	}

	public void set参数值(String 参数值) {
		this.参数值 = 参数值;
	}

	public ECanShuLeiXing get参数类型() {
		return 参数类型;
	}

	public void set参数类型(ECanShuLeiXing 参数类型) {
		this.参数类型 = 参数类型;
	}

	public int get排序() {
		return 排序;
	}

	public void set排序(int 排序) {
		this.排序 = 排序;
	}
}
