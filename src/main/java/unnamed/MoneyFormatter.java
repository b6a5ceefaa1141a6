package unnamed;

import java.math.BigDecimal;

/**
 * 金额的显示, 同NumberFormatter.
 */
public class MoneyFormatter {

	public static String format(BigDecimal v) {
		return NumberFormatter.format(v);
	}
}
