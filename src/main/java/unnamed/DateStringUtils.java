package unnamed;

/**
 * 日期文字工具.
 */
public class DateStringUtils {

	/**
	 * 日期文字转为9yyyyMMdd.
	 */
	public static long toCompactDate(String text) {
		return DateTimeParser.parseDate(text);
	}
}
