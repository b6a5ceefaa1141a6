/*
 * Turns free-form phone text into CCPhoneNumber values using libphonenumber and settings fixed at
 * construction: home country and region, local area code, internal-number length, IP prefixes and
 * the dial-end character. parse strips the dial-end character and an extension, then removes
 * punctuation. Short digit strings become internal numbers, and an IP prefix is dropped.
 * toPhoneNumber is then asked for a valid or possible number, with a bare short number as the
 * fallback. The compact form parse stores is what toCompact and the default format return. The
 * other methods parse in bulk, split a cell into numbers, and format a parsed number.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.brisarex.enums.E号码格式;
import org.brisarex.phone.CCPhoneNumber;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

/**
 * 电话号码解析、格式化工具,按用户配置(国际区号、本地区号、内线长度、IP号头、拨号结束符)解析号码.
 * 程序中的实例为 Licensee.phoneNumberUtil.
 */
public class CcPhoneNumberUtils {
	private static final PhoneNumberUtil phUtil = PhoneNumberUtil.getInstance();
	private static final Locale 中文 = Locale.SIMPLIFIED_CHINESE;

	private final int 国际号;
	private final String 地区;
	/**
	 * 本地区号,带长途前缀,如010
	 */
	private final String 本地区号;
	/**
	 * A value of 0 turns internal-number detection off.
	 */
	private final int 内线最大长度;
	private final String[] ip号头;
	private final String 拨号结束符;

	/**
	 * lineHead(外线号头)调用者都为空,不用
	 */
	public CcPhoneNumberUtils(String countryCode, String areaCode, String lineHead, Integer innerNumMaxLen,
			String[] ipNumbers, String dialEnd) {
		int code = AreaCodeUtils.toCountryCode(countryCode);
		String region = phUtil.getRegionCodeForCountryCode(code);
		// Unknown or non-geographic country codes fall back to 86 and region CN, so 地区 is always a
		// region that parsing accepts.
		if (PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region) || "ZZ".equals(region)) {
			code = 86;
			region = "CN";
		}
		this.国际号 = code;
		this.地区 = region;
		this.本地区号 = AreaCodeUtils.padAreaCode(String.valueOf(code), areaCode);
		this.内线最大长度 = innerNumMaxLen == null ? 0 : innerNumMaxLen;
		this.ip号头 = ipNumbers == null ? new String[0] : ipNumbers;
		this.拨号结束符 = StringUtils.trimToEmpty(dialEnd);
	}

	/**
	 * 解析号码,不是电话号码时返回null
	 */
	public CCPhoneNumber parse(String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		}
		String s = text.trim();
		if (StringUtils.isNotBlank(拨号结束符) && s.endsWith(拨号结束符)) {
			s = s.substring(0, s.length() - 拨号结束符.length());
		}
		String ext = "";
		// Splits at the first extension marker (转, ext, ext., x, # or comma, in any letter case).
		// For example, "010-12345678 转 801" gives "010-12345678" and extension "801". The split is
		// kept only when the tail is 1 to 6 digits; otherwise the whole text stays as the number.
		String[] extParts = s.split("(?i)\\s*(转|ext\\.?|x|#|,)\\s*", 2);
		if (extParts.length == 2 && extParts[1].matches("[0-9]{1,6}")) {
			s = extParts[0];
			ext = extParts[1];
		}
		// Spaces, hyphens, ASCII and full-width brackets, and dots are removed. Anything else
		// except a leading + means the text is not a phone number.
		s = s.replaceAll("[\\s\\-\\(\\)\\.（）]", "");
		if (!s.matches("\\+?[0-9]+")) {
			return null;
		}
		boolean plus = s.startsWith("+");
		String digits = plus ? s.substring(1) : s;
		// Without +, a digit string no longer than 内线最大长度 is an internal number. With a length of
		// 4, "8001" becomes internal, with local, compact and readable forms all "8001".
		if (!plus && 内线最大长度 > 0 && digits.length() <= 内线最大长度) {
			return new CCPhoneNumber(text, 0, "", digits, ext, digits, digits, false, true, "内线", "");
		}
		if (!plus) {
			// IP prefixes are stripped only from numbers not written with +.
			digits = stripHead(digits, ip号头);
		}
		// 全为0的号码(如未接来电的000000)不是有效号码, 按短号码处理
		PhoneNumber pn = digits.matches("0*") ? null : toPhoneNumber(plus ? "+" + digits : digits);
		if (pn == null) {
			// Numbers libphonenumber neither validates nor finds possible are kept as plain short
			// numbers when they have at least 3 digits; shorter ones give null.
			if (digits.length() < 3) {
				return null;
			}
			return new CCPhoneNumber(text, 0, "", digits, ext, digits, digits, false, false, "", "");
		}
		String nsn = phUtil.getNationalSignificantNumber(pn);
		PhoneNumberType type = phUtil.getNumberType(pn);
		// Mobile means type MOBILE, or FIXED_LINE_OR_MOBILE with no geographic area code; && binds
		// tighter than ||.
		boolean mobile = type == PhoneNumberType.MOBILE || type == PhoneNumberType.FIXED_LINE_OR_MOBILE
				&& phUtil.getLengthOfGeographicalAreaCode(pn) == 0;
		boolean home = pn.getCountryCode() == 国际号;
		String area = "";
		String local = nsn;
		String key;
		// Home-country numbers get the national trunk prefix on their area code. With ndd "0" and
		// acLen 2, nsn "1012345678" gives area "010", local "12345678" and key "01012345678". A
		// home mobile keeps its nsn as the key. A foreign number gets "00", then its country code,
		// then its nsn: 44 with "2071234567" gives "00442071234567".
		if (home) {
			int acLen = mobile ? 0 : phUtil.getLengthOfGeographicalAreaCode(pn);
			String ndd = StringUtils.defaultString(phUtil.getNddPrefixForRegion(地区, true));
			if (acLen > 0) {
				area = ndd + nsn.substring(0, acLen);
				local = nsn.substring(acLen);
			}
			key = (acLen > 0 ? ndd : "") + nsn;
		} else {
			key = "00" + pn.getCountryCode() + nsn;
		}
		// The readable form uses national format at home and international format abroad. Place
		// and carrier descriptions are in Simplified Chinese.
		String readable = phUtil.format(pn, home ? PhoneNumberFormat.NATIONAL : PhoneNumberFormat.INTERNATIONAL);
		String geo = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(pn, 中文);
		String carrier = PhoneNumberToCarrierMapper.getInstance().getNameForNumber(pn, 中文);
		return new CCPhoneNumber(text, pn.getCountryCode(), area, local, ext, key, readable, mobile, false, geo,
				carrier);
	}

	/**
	 * 先按原样解析,无效时再加上本地区号试一次;都不是有效号码时取可能的号码,否则为null
	 */
	private PhoneNumber toPhoneNumber(String digits) {
		PhoneNumber pn = tryParse(digits);
		if (pn != null && phUtil.isValidNumber(pn)) {
			return pn;
		}
		// The local area code is tried only for numbers of 7 or more digits that start with
		// neither + nor 0. For example, "12345678" with 本地区号 "010" is retried as "01012345678".
		if (StringUtils.isNotBlank(本地区号) && !digits.startsWith("+") && !digits.startsWith("0") && digits.length() >= 7) {
			PhoneNumber local = tryParse(本地区号 + digits);
			if (local != null && phUtil.isValidNumber(local)) {
				return local;
			}
		}
		// If neither parse is valid, the first parse is still returned when its length is
		// possible; otherwise the result is null.
		return pn != null && phUtil.isPossibleNumber(pn) ? pn : null;
	}

	private PhoneNumber tryParse(String digits) {
		try {
			return phUtil.parse(digits, 地区);
		} catch (NumberParseException e) {
			return null;
		}
	}

	/**
	 * Only the first matching prefix is removed, and only when at least 7 digits remain. With
	 * prefix 17951, "1795113800138000" becomes "13800138000", but "1795112345" stays unchanged
	 * because only 5 digits would remain.
	 */
	private static String stripHead(String digits, String... heads) {
		for (String head : heads) {
			if (StringUtils.isNotBlank(head) && digits.startsWith(head.trim())
					&& digits.length() - head.trim().length() >= 7) {
				return digits.substring(head.trim().length());
			}
		}
		return digits;
	}

	/**
	 * Null input and texts that do not parse are skipped, so the result can be shorter than texts.
	 */
	public CCPhoneNumber[] parseAll(String[] texts) {
		List<CCPhoneNumber> lst = new ArrayList<CCPhoneNumber>();
		if (texts != null) {
			for (String t : texts) {
				CCPhoneNumber c = parse(t);
				if (c != null) {
					lst.add(c);
				}
			}
		}
		return lst.toArray(new CCPhoneNumber[0]);
	}

	/**
	 * 拆分一个单元格中的多个号码:按逗号、分号、顿号、斜线、换行拆分;以空格分开的部分各自都是完整号码时也拆开
	 */
	public String[] splitPhones(String text) {
		List<String> lst = new ArrayList<String>();
		if (StringUtils.isNotBlank(text)) {
			// The text is split on separators first. Within each part, space-separated words are
			// kept apart only when there are at least two and each one parses as a non-internal
			// number with 7 or more digits. "13800138000 13900139000" gives two entries, while
			// "010 12345678" stays one entry because "010" has only 3 digits.
			for (String part : text.split("[,;，；、/|\\r\\n\\t]+")) {
				if (StringUtils.isBlank(part)) {
					continue;
				}
				String[] words = StringUtils.split(part.trim());
				boolean each = words.length > 1;
				for (String w : words) {
					CCPhoneNumber c = parse(w);
					each = each && c != null && !c.is内线号() && w.replaceAll("\\D", "").length() >= 7;
				}
				lst.addAll(each ? Arrays.asList(words) : Arrays.asList(part.trim()));
			}
		}
		return lst.toArray(new String[0]);
	}

	/**
	 * 格式化号码;不带选项时与 toCompact 相同,便于与电话快查比较
	 */
	public String format(CCPhoneNumber c, E号码格式... opts) {
		if (c == null) {
			return "";
		}
		// With no options the compact form is returned. Otherwise the steps run in order: the
		// readable form replaces it, then a number whose area code equals 本地区号 drops that area
		// code when asked (unless 本地固话带区号 is also given). Finally the extension and the dial-end
		// character are appended.
		List<E号码格式> lst = opts == null ? new ArrayList<E号码格式>() : Arrays.asList(opts);
		String s = toCompact(c);
		if (lst.contains(E号码格式.可读优化)) {
			s = c.get可读号码();
		}
		if ((lst.contains(E号码格式.本地固话不带区号) || lst.contains(E号码格式.本地固话区号自动))
				&& !lst.contains(E号码格式.本地固话带区号) && StringUtils.isNotBlank(c.get区号())
				&& c.get区号().equals(本地区号)) {
			s = c.get号码();
		}
		if (lst.contains(E号码格式.带扩展号) && StringUtils.isNotBlank(c.get分机号())) {
			s += "-" + c.get分机号();
		}
		if (lst.contains(E号码格式.保留结束符)) {
			s += 拨号结束符;
		}
		return s;
	}

	/**
	 * 紧凑号码:同一号码的各种写法结果相同,存储于电话快查与话单的外线紧凑号码
	 */
	public String toCompact(CCPhoneNumber c) {
		return c == null ? "" : c.get紧凑号码();
	}

	/**
	 * 区号(带长途前缀),手机与国外号码为空
	 */
	public String getAreaCode(CCPhoneNumber c) {
		return c == null ? "" : c.get区号();
	}
}
