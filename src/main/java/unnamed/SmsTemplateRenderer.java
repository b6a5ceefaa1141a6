/*
 * Fills {field} placeholders in a template, looking each trimmed name up first on the contact and
 * then on the SMS box through MapBeanUtils; placeholders neither of them knows stay as written,
 * and a null template gives "".
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.app.contactsmanager.Contacts;
import org.app.sms.SmsBox;

/**
 * 短信模板: 模板中的 {字段名} 换成联系人的字段值, 联系人没有该字段时取短信的字段值(如 {接收人}, {接收号码}).
 * 值为空时换成空串, 不认识的字段名原样保留.
 */
public class SmsTemplateRenderer {

	/**
	 * Matches a brace pair with no braces inside, so in "{{姓名}}" only the inner "{姓名}" is
	 * replaced.
	 */
	private static final Pattern FIELD = Pattern.compile("\\{([^{}]+)\\}");

	private final Contacts contacts;
	private final SmsBox smsBox;

	public SmsTemplateRenderer(Contacts contacts, SmsBox smsBox) {
		this.contacts = contacts;
		this.smsBox = smsBox;
	}

	public String render(String tpl) {
		if (tpl == null) {
			return "";
		}
		Matcher m = FIELD.matcher(tpl);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String name = m.group(1).trim();
			// The default is the whole match, such as "{x}", so a name that no bean has stays
			// unchanged.
			String value = m.group();
			for (Object bean : new Object[] { contacts, smsBox }) {
				if (bean != null && MapBeanUtils.getPropertyNames(bean).contains(name)) {
					// 值为空时得空串
					value = MapBeanUtils.getJoinedValues(bean, new String[] { name }, "");
					break;
				}
			}
			// quoteReplacement keeps $ and \ in field values literal for appendReplacement.
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
