package unnamed;

/**
 * 9yyyyMMddHHmmss时间值的日期、时间部分.
 */
public class DateTimeUtils {

	private static boolean isDateTime(long t) {
		return t > TimeUtils.EMPTY && t <= 999999999999999L;
	}

	/**
	 * 日期部分9yyyyMMdd.
	 */
	public static long datePart(long t) {
		if (!isDateTime(t)) {
			t = TimeUtils.toDisplayTime(t);
		}
		return t / 1000000L;
	}

	/**
	 * 时间部分9HHmmss, 空值为0.
	 */
	public static long timePart(long t) {
		if (!isDateTime(t)) {
			t = TimeUtils.toDisplayTime(t);
		}
		return t == TimeUtils.EMPTY ? 0 : 9000000L + t % 1000000L;
	}

	/**
	 * 把base的日期部分换成文字给出的日期.
	 */
	public static long withDate(String text, long base) {
		long d = DateTimeParser.parseDate(text);
		if (d == 0) {
			return base;
		}
		long b = isDateTime(base) || base == TimeUtils.EMPTY ? base : TimeUtils.toDisplayTime(base);
		return d * 1000000L + b % 1000000L;
	}

	/**
	 * 把base的时间部分换成文字给出的时间.
	 */
	public static long withTime(String text, long base) {
		long t = DateTimeParser.parseTime(text);
		if (t == 0) {
			return base;
		}
		long b = isDateTime(base) || base == TimeUtils.EMPTY ? base : TimeUtils.toDisplayTime(base);
		return b / 1000000L * 1000000L + (t - 9000000L);
	}
}
