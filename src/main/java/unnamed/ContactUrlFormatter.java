package unnamed;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.Contacts;

/**
 * 把链接中的占位符 {字段名} (如 {姓名}、{个人手机}、{pid}) 换成联系人的字段值,
 * 多个联系人的值以逗号连接; 联系人没有的字段保持原样
 */
public class ContactUrlFormatter {

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]+)\\}");

	private final Contacts[] contacts;

	public ContactUrlFormatter(Contacts[] contacts) {
		this.contacts = contacts;
	}

	public String format(String url) {
		if (url == null || contacts == null) {
			return url;
		}
		Matcher m = PLACEHOLDER.matcher(url);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String value = valueOf(m.group(1).trim());
			m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 取各联系人的字段值, 没有这个字段时返回null
	 */
	private String valueOf(String field) {
		Method getter = null;
		try {
			getter = Contacts.class.getMethod("get" + StringUtils.capitalize(field));
		} catch (NoSuchMethodException e) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Contacts c : contacts) {
			if (c == null) {
				continue;
			}
			Object v = null;
			try {
				v = getter.invoke(c);
			} catch (Exception e) {
				v = null;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(v != null ? v.toString() : "");
		}
		return sb.toString();
	}
}
