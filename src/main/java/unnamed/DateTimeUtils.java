/*
 * Splits and replaces the date and time halves of 9yyyyMMddHHmmss values using integer arithmetic
 * with 10^6. Any other time value is first normalised through TimeUtils.toDisplayTime.
 */
package unnamed;

/**
 * 9yyyyMMddHHmmss时间值的日期、时间部分.
 */
public class DateTimeUtils {

	/**
	 * 任意时间值转为9yyyyMMddHHmmss, 已是该形式(含空值)的原样返回.
	 */
	private static long toDateTime(long t) {
		// Values from TimeUtils.EMPTY up to fifteen digits are taken as already being in the
		// 9yyyyMMddHHmmss layout.
		return t >= TimeUtils.EMPTY && t <= 999999999999999L ? t : TimeUtils.toDisplayTime(t);
	}

	/**
	 * 日期部分9yyyyMMdd.
	 */
	public static long datePart(long t) {
		return toDateTime(t) / 1000000L;
	}

	/**
	 * 时间部分9HHmmss, 空值为0.
	 */
	public static long timePart(long t) {
		t = toDateTime(t);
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
		long b = toDateTime(base);
		// parseDate gives 9yyyyMMdd. Multiplying by 10^6 shifts it into the date position, and
		// then the base's HHmmss is added.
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
		long b = toDateTime(base);
		// The base's date half is kept by dividing and then multiplying by 10^6. Subtracting
		// 9000000 strips the leading 9, so 9080503 adds 80503, which is HHmmss 080503.
		return b / 1000000L * 1000000L + (t - 9000000L);
	}
}
