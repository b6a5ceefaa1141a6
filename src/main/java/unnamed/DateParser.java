package unnamed;

/**
 * 解析日期文字为9yyyyMMdd, 不能解析时为0.
 */
public class DateParser {

	public static long parse(String text) {
		return DateTimeParser.parseDate(text);
	}

	public static long parseYmd(String text) {
		return parse(text);
	}
}
