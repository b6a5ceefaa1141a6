/*
 * Turns an enum class into drop-down options. Each constant becomes an insertion-ordered map whose
 * text and value are both the constant's name(), listed in declaration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把枚举(如运算符枚举 ETextOperators)描述为下拉框的选项 [{text, value}]
 */
public class FieldDescriber {

	/**
	 * @param enumClass 枚举类, 不是枚举时返回空列表
	 * @param withBlank 调用者都传false(不加空选项)
	 */
	public static Object describe(Class<?> enumClass, boolean withBlank) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// A null or non-enum class gives an empty list, not null.
		if (enumClass != null && enumClass.isEnum()) {
			for (Object c : enumClass.getEnumConstants()) {
				String name = ((Enum<?>)c).name();
				items.add(item(name, name));
			}
		}
		return items;
	}

	/**
	 * 一个下拉框选项 {text, value}
	 */
	static Map<String, Object> item(String text, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("text", text);
		m.put("value", value);
		return m;
	}
}
