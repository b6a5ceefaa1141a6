/*
 * Converts between Date and the stored long time encodings: 9-prefixed yyyyMMddHHmmss, a
 * 9-prefixed date or time, plain 14-digit yyyyMMddHHmmss, and epoch milliseconds. toDate picks the
 * encoding from the digit count and the first digit, and the formatting methods go through it.
 * Each call builds its own SimpleDateFormat.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具. 库中的时间: 日期时间为9yyyyMMddHHmmss(900000000000000为空), 日期为9yyyyMMdd, 时间为9HHmmss, 另有部分字段为毫秒数.
 */
public class TimeUtils {

	/** 空的日期时间 */
	public static final long EMPTY = 900000000000000L;

	/**
	 * 当前时间(9yyyyMMddHHmmss).
	 */
	public static long now() {
		return toLong(new Date());
	}

	/**
	 * 日期转为9yyyyMMddHHmmss.
	 */
	public static long toLong(Date d) {
		// For 2001-01-02 09:00:00 this gives 920010102090000.
		return Long.parseLong("9" + new SimpleDateFormat("yyyyMMddHHmmss").format(d));
	}

	/**
	 * 按位数识别的时间值转为Date: 9开头15位为日期时间, 9开头9位为日期, 9开头7位为时间, 14位yyyyMMddHHmmss, 其它为毫秒数. 空值返回null.
	 */
	public static Date toDate(long t) {
		// Zero, negatives, EMPTY and 900000000 (a 9 followed by an all-zero yyyyMMdd) give null.
		if (t <= 0 || t == EMPTY || t == 900000000L) {
			return null;
		}
		String s = String.valueOf(t);
		String pattern = null;
		if (s.length() == 15 && s.charAt(0) == '9') {
			pattern = "yyyyMMddHHmmss";
			s = s.substring(1);
		} else if (s.length() == 14 && (s.charAt(0) == '1' || s.charAt(0) == '2')) {
			pattern = "yyyyMMddHHmmss";
		} else if (s.length() == 9 && s.charAt(0) == '9') {
			pattern = "yyyyMMdd";
			s = s.substring(1);
		} else if (s.length() == 7 && s.charAt(0) == '9') {
			// A pure time parses to that time on 1 January 1970 in the default time zone.
			pattern = "HHmmss";
			s = s.substring(1);
		}
		// Anything else, for example a 13-digit value, is taken as epoch milliseconds.
		if (pattern == null) {
			return new Date(t);
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// Parsing is strict: 920011301000000 (month 13) returns null instead of rolling over
			// into the next year.
			sdf.setLenient(false);
			return sdf.parse(s);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 任意时间值转为9yyyyMMddHHmmss, 空值返回EMPTY.
	 */
	public static long toDisplayTime(long t) {
		Date d = toDate(t);
		return d == null ? EMPTY : toLong(d);
	}

	/**
	 * 时间值转为9yyyyMMddHHmmss的文字, 空值返回"".
	 */
	public static String formatDateTime(long t) {
		Date d = toDate(t);
		return d == null ? "" : String.valueOf(toLong(d));
	}

	/**
	 * 当前时间(9yyyyMMddHHmmss)的文字.
	 */
	public static String currentDateTime() {
		return String.valueOf(now());
	}

	/**
	 * 日期的9yyyyMMdd文字.
	 */
	public static String format(Date d) {
		return "9" + new SimpleDateFormat("yyyyMMdd").format(d);
	}

	/**
	 * 文件名用的时间戳yyyyMMddHHmmssSSS.
	 */
	public static String timestamp() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
