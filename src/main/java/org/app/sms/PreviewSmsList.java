/*
 * Holds one preview row for a message: a number, a contact name, the text and a count, with plain
 * getters and setters and no other logic.
 */
package org.app.sms;

import java.io.Serializable;

import org.brisarex.db.AbsPojoEntity;

public class PreviewSmsList extends AbsPojoEntity implements Serializable {

	private String 号码;

	private String 联系人姓名;

	private String 内容;

	/**
	 * A primitive int, so an unset count reads as 0 rather than null.
	 */
	private int 条数 = 0;

	public String get号码() {
		return 号码;
	}

	public String get联系人姓名() {
		return 联系人姓名;
	}

	public String get内容() {
		return 内容;
	}

	public int get条数() {
		return 条数;
	}

	public void set号码(String 号码) {
		this.号码 = 号码;
	}

	public void set联系人姓名(String 联系人姓名) {
		this.联系人姓名 = 联系人姓名;
	}

	public void set内容(String 内容) {
		this.内容 = 内容;
	}

	public void set条数(int 条数) {
		this.条数 = 条数;
	}

}
