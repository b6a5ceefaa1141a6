/*
 * Masks four digits of a phone number, counting only digits, so separators stay in place.
 */
package unnamed;

import org.brisarex.enums.EPhoneMaskType;

/**
 * 号码掩码:正常显示原样返回;隐藏4位把倒数第8到第5位数字换成*(138****8000);显示号头只显示号头,
 * 把最后4位数字换成*(1380013****).号码不足8位时两者都隐藏最后4位.
 */
public class PhoneMaskUtils {

	public static String mask(String phNum, EPhoneMaskType maskType) {
		if (phNum == null) {
			return "";
		}
		if (maskType == null || maskType == EPhoneMaskType.正常显示) {
			return phNum;
		}
		int digits = phNum.replaceAll("\\D", "").length();
		// from and to index digits, not characters. For 13800138000 (11 digits), hide-four sets
		// from 3 to 7 and gives 138****8000. Under 8 digits both modes mask the last four, or all
		// of them when there are fewer than four.
		int from = Math.max(0, digits - 4);
		if (maskType == EPhoneMaskType.隐藏4位 && digits >= 8) {
			from = digits - 8;
		}
		int to = Math.min(digits, from + 4);
		StringBuilder sb = new StringBuilder();
		int idx = 0;
		for (char ch : phNum.toCharArray()) {
			if (Character.isDigit(ch)) {
				sb.append(idx >= from && idx < to ? '*' : ch);
				idx++;
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
}
