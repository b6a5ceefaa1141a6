/*
 * Serializable, read-only result of phone number parsing. The constructor turns a null area code,
 * extension, location or carrier into "", so those four getters never return null. The original,
 * plain, compact and readable forms are kept as given. toString returns the compact form, so
 * different spellings of one number print alike.
 */
package org.brisarex.phone;

import java.io.Serializable;

/**
 * 解析后的电话号码,由 unnamed.CcPhoneNumberUtils.parse 生成
 */
public class CCPhoneNumber implements Serializable {
	private static final long serialVersionUID = 1L;

	private String 原始号码;
	/**
	 * 国际区号,内线或无法识别的号码为0
	 */
	private int 国际号;
	/**
	 * 带长途前缀的区号(如010),手机、内线、国外号码为空
	 */
	private String 区号 = "";
	/**
	 * 不带区号的号码
	 */
	private String 号码;
	private String 分机号 = "";
	/**
	 * 同一号码的各种写法得到同一个紧凑号码
	 */
	private String 紧凑号码;
	private String 可读号码;
	private boolean 手机号;
	private boolean 内线号;
	private String 归属地 = "";
	private String 运营商 = "";

	public CCPhoneNumber(String 原始号码, int 国际号, String 区号, String 号码, String 分机号, String 紧凑号码,
			String 可读号码, boolean 手机号, boolean 内线号, String 归属地, String 运营商) {
		this.原始号码 = 原始号码;
		this.国际号 = 国际号;
		this.区号 = 区号 == null ? "" : 区号;
		this.号码 = 号码;
		this.分机号 = 分机号 == null ? "" : 分机号;
		this.紧凑号码 = 紧凑号码;
		this.可读号码 = 可读号码;
		this.手机号 = 手机号;
		this.内线号 = 内线号;
		this.归属地 = 归属地 == null ? "" : 归属地;
		this.运营商 = 运营商 == null ? "" : 运营商;
	}

	public String get原始号码() {
		return 原始号码;
	}

	public int get国际号() {
		return 国际号;
	}

	public String get区号() {
		return 区号;
	}

	public String get号码() {
		return 号码;
	}

	public String get分机号() {
		return 分机号;
	}

	public String get紧凑号码() {
		return 紧凑号码;
	}

	public String get可读号码() {
		return 可读号码;
	}

	public boolean is手机号() {
		return 手机号;
	}

	public boolean is内线号() {
		return 内线号;
	}

	public String get归属地() {
		return 归属地;
	}

	public String get运营商() {
		return 运营商;
	}

	@Override
	public String toString() {
		return 紧凑号码;
	}
}
