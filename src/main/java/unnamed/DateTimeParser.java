/*
 * Turns typed date or time text into a Date. All-digit input is read by its digit count; other
 * text is tried against strict patterns in order. The Date is then written back as a long with a
 * leading 9 in the chosen layout. The three public methods differ only in the output pattern, and
 * every failure path ends in 0.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 解析输入的日期、时间文字. 结果: 日期9yyyyMMdd, 时间9HHmmss, 日期时间9yyyyMMddHHmmss; 不能解析时为0.
 */
public class DateTimeParser {

	private static final String[] DATE_TIME_PATTERNS = { "yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d", "H:m:s", "H:m" };

	/**
	 * 解析文字为Date: 可以是yyyy-MM-dd[ HH:mm[:ss]]、HH:mm[:ss](分隔符可以是/.年月日), 或按位数识别的数字(见TimeUtils.toDate,另有8位yyyyMMdd、6位HHmmss、12位yyyyMMddHHmm).
	 */
	static Date toDate(String text) {
		String s = FileDownloadUtils.normalizeFormat(text);
		if (StringUtils.isBlank(s)) {
			return null;
		}
		String pattern = null;
		if (StringUtils.isNumeric(s)) {
			switch (s.length()) {
			case 8:
				pattern = "yyyyMMdd";
				break;
			case 6:
				pattern = "HHmmss";
				break;
			case 12:
				pattern = "yyyyMMddHHmm";
				break;
			default:
				// Other digit counts below 19 are passed to TimeUtils.toDate as a number. Inputs
				// of 19 or more digits may not fit in a long, so they give null.
				return s.length() < 19 ? TimeUtils.toDate(Long.parseLong(s)) : null;
			}
			return parse(s, pattern);
		}
		// Patterns run from most to least specific. Because the parse is strict and must consume
		// the whole text, a date with hour and minute but no seconds fails the first pattern and
		// matches the second.
		for (String p : DATE_TIME_PATTERNS) {
			Date d = parse(s, p);
			if (d != null) {
				return d;
			}
		}
		return null;
	}

	private static Date parse(String s, String pattern) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			sdf.setLenient(false);
			java.text.ParsePosition pos = new java.text.ParsePosition(0);
			Date d = sdf.parse(s, pos);
			// A result counts only when the whole string was consumed, so trailing text makes the
			// pattern fail instead of being ignored.
			return d != null && pos.getIndex() == s.length() ? d : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static long format(String text, String pattern) {
		Date d = toDate(text);
		// The leading 9 keeps the leading zeros of the formatted digits. For example, the time
		// 08:05:03 becomes 9080503 rather than 80503.
		return d == null ? 0 : Long.parseLong("9" + new SimpleDateFormat(pattern).format(d));
	}

	public static long parseDate(String text) {
		return format(text, "yyyyMMdd");
	}

	public static long parseTime(String text) {
		return format(text, "HHmmss");
	}

	public static long parseDateTime(String text) {
		return format(text, "yyyyMMddHHmmss");
	}
}
