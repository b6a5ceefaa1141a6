package unnamed;

import org.brisarex.enums.EPhoneMaskType;

/**
 * 号码掩码,同 PhoneMaskUtils.mask
 */
public class PhoneFormatter {

	public static String format(String phNum, EPhoneMaskType maskType) {
		return PhoneMaskUtils.mask(phNum, maskType);
	}
}
