/*
 * A call category's code is its name, trimmed; null gives an empty string.
 */
package unnamed;

import org.apache.commons.lang.StringUtils;

/**
 * 通话类别的显示名称.通话类别由话单备注时填写,没有单独的词典,编码即名称.
 */
public class CallCategoryUtils {

	public static String getName(String code) {
		return StringUtils.trimToEmpty(code);
	}
}
