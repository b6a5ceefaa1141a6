/*
 * Checks phone-number parsing, formatting, compact keys and masking with a utility built from
 * personal settings with area code 010 and IP prefix 17951. The local area code lets a bare
 * eight-digit number resolve under 010, and the IP prefix is stripped from a dialled mobile, so
 * every spelling of one number yields the same compact key.
 */
package unnamed;

import static org.junit.Assert.*;

import org.app.persInfo.PersInfo;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.E号码格式;
import org.brisarex.phone.CCPhoneNumber;
import org.junit.Test;

public class CcPhoneNumberUtilsTest {

	private CcPhoneNumberUtils utils() {
		PersInfo pi = new PersInfo();
		pi.setAreaCode("010");
		pi.setIpNumbers("17951");
		return pi.getCCPhoneNumberUtilsInstance();
	}

	@Test
	public void parsesMobileAndLandlineWithRegionAndCarrier() {
		CcPhoneNumberUtils u = utils();
		CCPhoneNumber m = u.parse("138-0013-8000");
		assertTrue(m.is手机号());
		assertEquals("中国移动", m.get运营商());
		assertEquals("北京市", m.get归属地());
		// Mobiles carry no area code, so getAreaCode gives an empty string.
		assertEquals("", u.getAreaCode(m));
		CCPhoneNumber t = u.parse("021-87654321");
		assertFalse(t.is手机号());
		assertEquals("上海市", t.get归属地());
		assertEquals("021", u.getAreaCode(t));
		assertEquals("021 8765 4321", u.format(t, E号码格式.可读优化));
		assertEquals("87654321", u.format(u.parse("010 87654321"), E号码格式.本地固话不带区号));
		// Text with no digits parses to null.
		assertNull(u.parse("张三"));
	}

	@Test
	public void everySpellingGivesOneCompactKey() {
		CcPhoneNumberUtils u = utils();
		for (String s : new String[] { "13800138000", "+86 138 0013 8000", "8613800138000", "17951 13800138000" }) {
			assertEquals(s, "13800138000", u.toCompact(u.parse(s)));
		}
		for (String s : new String[] { "010-12345678", "(010)12345678", "+86 10 1234 5678", "12345678" }) {
			CCPhoneNumber c = u.parse(s);
			assertEquals(s, "01012345678", u.toCompact(c));
			// For landlines the default format equals the compact key.
			assertEquals(u.toCompact(c), u.format(c));
		}
		// Splits on spaces and semicolons, yet a spaced landline stays one entry, kept as written.
		assertArrayEquals(new String[] { "13800138000", "13900139000", "010 12345678" },
				u.splitPhones("13800138000 13900139000;010 12345678"));
	}

	@Test
	public void masksAsTheMaskTypeSays() {
		assertEquals("13800138000", PhoneMaskUtils.mask("13800138000", EPhoneMaskType.正常显示));
		assertEquals("138****8000", PhoneMaskUtils.mask("13800138000", EPhoneMaskType.隐藏4位));
		assertEquals("010-****5678", PhoneMaskUtils.mask("010-12345678", EPhoneMaskType.隐藏4位));
		assertEquals("1380013****", PhoneMaskUtils.mask("13800138000", EPhoneMaskType.显示号头));
	}
}
