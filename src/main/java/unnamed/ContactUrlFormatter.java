/*
 * Fills the placeholders in a link from the first contact by handing the text to
 * SmsTemplateRenderer. A null link, or a null or empty contact array, returns the input unchanged.
 */
package unnamed;

import org.app.contactsmanager.Contacts;

/**
 * 把链接中的占位符 {字段名} (如 {姓名}、{个人手机}、{pid}) 换成联系人的字段值(同短信模板, 取第一个联系人);
 * 联系人没有的字段保持原样
 */
public class ContactUrlFormatter {

	private final Contacts[] contacts;

	public ContactUrlFormatter(Contacts[] contacts) {
		this.contacts = contacts;
	}

	public String format(String url) {
		if (url == null || contacts == null || contacts.length == 0) {
			return url;
		}
		return new SmsTemplateRenderer(contacts[0], null).render(url);
	}
}
