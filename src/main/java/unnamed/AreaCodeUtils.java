/*
 * Gives an area code the national dialling prefix of a country, using libphonenumber data and
 * falling back to 0 when the region has none.
 */
package unnamed;

import org.apache.commons.lang.StringUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * 区号补长途前缀(中国为0),如 10 得到 010
 */
public class AreaCodeUtils {

	public static String padAreaCode(String countryCode, String areaCode) {
		String ac = StringUtils.trimToEmpty(areaCode);
		if (StringUtils.isBlank(ac)) {
			return "";
		}
		String ndd = PhoneNumberUtil.getInstance().getNddPrefixForRegion(
				PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(toCountryCode(countryCode)), true);
		if (StringUtils.isBlank(ndd)) {
			ndd = "0";
		}
		// A code that already starts with the prefix is kept: for country 86, both 10 and 010 give
		// 010.
		return ac.startsWith(ndd) ? ac : ndd + ac;
	}

	/**
	 * 国际区号(可带+或00),不是数字时为86
	 */
	static int toCountryCode(String countryCode) {
		// Strips leading plus signs and zeros, so +86, 0086 and 86 all give 86. Blank or
		// non-numeric input gives 86.
		String cc = StringUtils.stripStart(StringUtils.trimToEmpty(countryCode), "+0");
		return StringUtils.isNumeric(cc) && StringUtils.isNotBlank(cc) ? Integer.parseInt(cc) : 86;
	}
}
