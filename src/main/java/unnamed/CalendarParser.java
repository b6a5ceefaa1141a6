/*
 * Converts time text and time values into Calendar objects in the default time zone, and measures
 * the gap between two time values in seconds. Empty values become null or zero, while unreadable
 * text given to parse raises IllegalArgumentException.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间值与Calendar的转换.
 */
public class CalendarParser {

	/**
	 * 解析时间文字(含9开头的时间值文字).
	 */
	public static Calendar parse(String text) {
		Date d = DateTimeParser.toDate(text);
		if (d == null) {
			throw new IllegalArgumentException("不能识别的时间: " + text);
		}
		return toCalendar(d);
	}

	/**
	 * 时间值转为Calendar, 空值为null.
	 */
	public static Calendar toCalendar(long t) {
		Date d = TimeUtils.toDate(t);
		return d == null ? null : toCalendar(d);
	}

	private static Calendar toCalendar(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}

	/**
	 * 两个时间值相差的秒数(end - start), 有空值时为0.
	 */
	public static long secondsBetween(long start, long end) {
		Date s = TimeUtils.toDate(start);
		Date e = TimeUtils.toDate(end);
		if (s == null || e == null) {
			return 0;
		}
		// Integer division truncates toward zero, so a gap of 1999 ms gives 1 and a gap of -1500
		// ms gives -1.
		return (e.getTime() - s.getTime()) / 1000L;
	}
}
