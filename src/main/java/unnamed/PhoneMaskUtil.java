package unnamed;

import org.brisarex.enums.EPhoneMaskType;

/**
 * 号码掩码,同 PhoneMaskUtils.mask
 */
public class PhoneMaskUtil {

	public static String maskPhone(String phNum, EPhoneMaskType maskType) {
		return PhoneMaskUtils.mask(phNum, maskType);
	}
}
