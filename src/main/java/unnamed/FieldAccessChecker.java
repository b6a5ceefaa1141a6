/*
 * Decides contact-field visibility only from the fixed INTERNAL_FIELDS list: a name is visible
 * unless it equals one of those entries.
 */
package unnamed;

import org.apache.commons.lang.ArrayUtils;
import org.hibernate.Session;

/**
 * 联系人字段在界面上是否可见
 */
public class FieldAccessChecker {

	/** 只供检索用的内部字段, 不在界面上显示 */
	private static final String[] INTERNAL_FIELDS = new String[] { "电话快查", "综合快查", "姓名简拼", "姓氏索引", "姓氏", "名字" };

	public static boolean isFieldVisible(Session sess, String field) {
		return !ArrayUtils.contains(INTERNAL_FIELDS, field);
	}
}
