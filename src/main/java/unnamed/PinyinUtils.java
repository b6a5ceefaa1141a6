/*
 * Converts Chinese text to pinyin initials, full pinyin and surname/given-name pairs, using
 * pinyin4j in lowercase, toneless form with v for ü. A character counts as Chinese exactly when
 * pinyinOf returns a reading, and every method uses that test. For characters with several
 * readings, only the first is used.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.commons.lang.StringUtils;

/**
 * 汉字拼音工具
 */
public class PinyinUtils {
	/**
	 * 复姓
	 */
	private static final List<String> 复姓 = Arrays.asList("欧阳", "太史", "端木", "上官", "司马", "东方", "独孤", "南宫",
			"万俟", "闻人", "夏侯", "诸葛", "尉迟", "公羊", "赫连", "澹台", "皇甫", "宗政", "濮阳", "公冶", "太叔", "申屠",
			"公孙", "慕容", "仲孙", "钟离", "长孙", "宇文", "司徒", "鲜于", "司空", "令狐", "轩辕", "呼延", "第五");

	private static final HanyuPinyinOutputFormat fmt = new HanyuPinyinOutputFormat();
	static {
		fmt.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		fmt.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		fmt.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * Returns null for characters without a reading, such as letters, digits and punctuation, and
	 * also on a format error.
	 */
	private static String pinyinOf(char ch) {
		try {
			String[] py = PinyinHelper.toHanyuPinyinStringArray(ch, fmt);
			return py != null && py.length > 0 ? py[0] : null;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}

	/**
	 * 简拼(大写首字母),如"张三"得到"ZS";字母数字原样(大写)保留,其它字符忽略;不含汉字时返回""
	 */
	public static String toJianpin(String text) {
		if (StringUtils.isBlank(text)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		boolean hasHanzi = false;
		// Only the outer blanks are trimmed here; inner blanks and symbols are dropped in the
		// loop, so "张三 A1" gives ZSA1.
		for (char ch : text.trim().toCharArray()) {
			String py = pinyinOf(ch);
			if (py != null) {
				hasHanzi = true;
				sb.append(py.charAt(0));
			} else if (ch < 128 && Character.isLetterOrDigit(ch)) {
				sb.append(ch);
			}
		}
		// Text with no Chinese character gives an empty string even if letters were collected, as
		// with "AB12".
		return hasHanzi ? sb.toString().toUpperCase() : "";
	}

	/**
	 * 全拼(小写),如"张三"得到"zhangsan";其它字符原样保留
	 */
	public static String fullPinyin(String text) {
		if (StringUtils.isBlank(text)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char ch : text.trim().toCharArray()) {
			String py = pinyinOf(ch);
			// Non-Chinese characters are lowercased and kept, so "张A" gives "zhanga".
			sb.append(py != null ? py : String.valueOf(ch).toLowerCase());
		}
		return sb.toString();
	}

	/**
	 * 拆分姓名:汉字姓名得到{姓氏, 名字}(识别复姓);其它姓名按空白拆分
	 */
	public static String[] splitName(String name) {
		if (StringUtils.isBlank(name)) {
			return new String[0];
		}
		String n = name.trim();
		// A first character without a reading marks a non-Chinese name, which is split on
		// whitespace.
		if (pinyinOf(n.charAt(0)) == null) {
			return StringUtils.split(n);
		}
		// A compound surname is recognized only in names longer than two characters. So "欧阳修"
		// gives 欧阳 and 修, while "欧阳" gives 欧 and 阳.
		int len = n.length() > 2 && 复姓.contains(n.substring(0, 2)) ? 2 : 1;
		List<String> parts = new ArrayList<String>();
		parts.add(n.substring(0, len));
		// A one-character name yields only the surname.
		if (n.length() > len) {
			parts.add(n.substring(len).trim());
		}
		return parts.toArray(new String[0]);
	}
}
