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
		String cc = StringUtils.stripStart(StringUtils.trimToEmpty(countryCode), "+0");
		int code = StringUtils.isNumeric(cc) && StringUtils.isNotBlank(cc) ? Integer.parseInt(cc) : 86;
		String ndd = PhoneNumberUtil.getInstance().getNddPrefixForRegion(
				PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(code), true);
		if (StringUtils.isBlank(ndd)) {
			ndd = "0";
		}
		return ac.startsWith(ndd) ? ac : ndd + ac;
	}
}
