/*
 * Read-only entry of a dial menu, holding a group, a display text and the number to dial, all set
 * only through the constructor.
 */
package org.app.contactsmanager.phone;

/**
 * 拨号菜单的一项
 */
public class DialMenuItem {
	private String group;
	private String text;
	private String phoneNum;

	public DialMenuItem(String group, String text, String phoneNum) {
		this.group = group;
		this.text = text;
		this.phoneNum = phoneNum;
	}

	public String getGroup() {
		return group;
	}

	public String getText() {
		return text;
	}

	public String getPhoneNum() {
		return phoneNum;
	}
}
