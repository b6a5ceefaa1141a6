/*
 * Formats with grouping and exactly two decimals, so 1234.5 becomes 1,234.50; null becomes an
 * empty string.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额、数量的显示(两位小数), 空值为"".
 */
public class NumberFormatter {

	public static String format(BigDecimal v) {
		return v == null ? "" : new DecimalFormat("#,##0.00").format(v);
	}
}
