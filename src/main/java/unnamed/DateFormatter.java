/*
 * Formats Date values and numeric time values as text using fixed SimpleDateFormat patterns. Long
 * inputs go through TimeUtils.toDate first, and a null date always becomes an empty string.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间的显示格式. long参数按位数识别(见TimeUtils.toDate), 空值显示为"".
 */
public class DateFormatter {

	public static String format(String pattern, Date d) {
		return d == null ? "" : new SimpleDateFormat(pattern).format(d);
	}

	private static String format(String pattern, long t) {
		return format(pattern, TimeUtils.toDate(t));
	}

	public static String format(Date d) {
		return format("yyyy-MM-dd HH:mm:ss", d);
	}

	/**
	 * 数字文字形式的时间值.
	 */
	public static String format(String t) {
		// Text that FileDownloadUtils.isNumeric rejects is returned unchanged, with null shown as
		// "". Otherwise the trimmed digits are parsed as a long and shown as a full date and time.
		if (!FileDownloadUtils.isNumeric(t)) {
			return t == null ? "" : t;
		}
		return formatDateTime(Long.parseLong(t.trim()));
	}

	public static String formatDateTime(long t) {
		return format("yyyy-MM-dd HH:mm:ss", t);
	}

	public static String formatDate(long t) {
		return format("yyyy-MM-dd", t);
	}

	public static String formatDate(Date d) {
		return format("yyyy-MM-dd", d);
	}

	public static String formatTime(long t) {
		return format("HH:mm:ss", t);
	}

	public static String formatHourMinute(long t) {
		return format("HH:mm", t);
	}

	/**
	 * 秒数显示为HH:mm:ss.
	 */
	public static String formatDuration(long seconds) {
		// Example: 3725 seconds gives 3725/3600=1, 3725%3600/60=2 and 3725%60=5, so "01:02:05".
		// Hours above 99 print with more digits.
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}
}
