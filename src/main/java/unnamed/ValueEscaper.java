/*
 * Escapes LIKE wildcards, doing the backslash first so that the added escapes stay single: "a%_"
 * becomes "a\%\_".
 */
package unnamed;

/**
 * 转义查询值中的通配符(\ % _), 使其按字面匹配.
 */
public class ValueEscaper {

	public String escape(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
	}
}
