/*
 * Reads contact display settings from SystemConfig: the extra display field, empty by default, and
 * a per-field label stored under field.text.<field>.
 */
package unnamed;

import org.apache.commons.lang.StringUtils;

/**
 * 联系人字段的显示名称与附显字段,来自设置:
 * contact.displayField 附显字段名(默认无), field.text.字段名 字段显示名称(默认字段名本身)
 */
public class FieldNameUtils {

	public static String getDisplayField() {
		return SystemConfig.get("contact.displayField", "");
	}

	/**
	 * 字段的显示名称,从不返回null;没有设定时为字段名
	 */
	public static String resolveText(String field) {
		String text = SystemConfig.get("field.text." + field, field);
		// A blank configured label falls back to the field name, and a null field gives empty text
		// instead of null.
		return StringUtils.isBlank(text) ? StringUtils.defaultString(field) : text;
	}
}
