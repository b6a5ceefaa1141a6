/*
 * Carries one row of a message list as display strings: time, number, sender, contact name,
 * direction, text, status and status note. Every field is a String with a plain getter and setter
 * and no conversion, so values must arrive already formatted.
 */
package org.app.sms;

import java.io.Serializable;

import org.brisarex.db.AbsPojoEntity;

public class SmsListView extends AbsPojoEntity implements Serializable {

	private String 时间;

	private String 号码;

	private String 发送人;

	private String 联系人姓名;

	private String 方向;

	private String 内容;

	private String 状态;

	private String 状态说明;

	public String get时间() {
		return 时间;
	}

	public String get号码() {
		return 号码;
	}

	public String get发送人() {
		return 发送人;
	}

	public String get联系人姓名() {
		return 联系人姓名;
	}

	public String get方向() {
		return 方向;
	}

	public String get内容() {
		return 内容;
	}

	public String get状态() {
		return 状态;
	}

	public String get状态说明() {
		return 状态说明;
	}

	public void set时间(String 时间) {
		this.时间 = 时间;
	}

	public void set号码(String 号码) {
		this.号码 = 号码;
	}

	public void set发送人(String 发送人) {
		this.发送人 = 发送人;
	}

	public void set联系人姓名(String 联系人姓名) {
		this.联系人姓名 = 联系人姓名;
	}

	public void set方向(String 方向) {
		this.方向 = 方向;
	}

	public void set内容(String 内容) {
		this.内容 = 内容;
	}

	public void set状态(String 状态) {
		this.状态 = 状态;
	}

	public void set状态说明(String 状态说明) {
		this.状态说明 = 状态说明;
	}

}
