package unnamed;

import org.brisarex.enums.EPhoneMaskType;

/**
 * 号码掩码,同 PhoneMaskUtils.mask
 */
public class PhoneNumberMasker {

	public static String mask(String phNum, EPhoneMaskType maskType) {
		return PhoneMaskUtils.mask(phNum, maskType);
	}
}
