/*
 * Maps grid column names to persistent field names of Contacts. A column is cut at its first
 * underscore, unless that underscore is at position 0. The prefix is accepted only if it appears
 * in a name set that is built once, by reflection over the fields Contacts itself declares, lazily
 * and under the class lock.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.Contacts;

/**
 * 表格列名与联系人字段名之间的对应
 */
public class FieldNameMapper {

	/** 不参与 fieldSortId 排序、紧跟在第一个配置字段之后的字段 */
	public static final String[] NO_SORT_ID_FIELDS = new String[] { "姓名", "性别", "所属分组" };
	/** 其它不参与排序的字段 */
	public static final String[] EXTRA_NO_SORT_FIELDS = new String[] { "创建人", "创建时间", "最后修改人", "最后修改时间", "最后联系时间" };

	/**
	 * Cache filled on first use by getContactFields and never rebuilt afterwards.
	 */
	private static Set<String> contactFields = null;

	/**
	 * 列名对应的联系人持久化字段名, 未知的列返回空串
	 */
	public static String toFieldName(String column) {
		if (StringUtils.isBlank(column)) {
			return "";
		}
		// e.g. "mobile_2" becomes "mobile"; a column that starts with an underscore (index 0) is
		// kept whole.
		String name = column.indexOf("_") > 0 ? column.substring(0, column.indexOf("_")) : column;
		return getContactFields().contains(name) ? name : "";
	}

	private static synchronized Set<String> getContactFields() {
		if (contactFields == null) {
			Set<String> s = new HashSet<String>();
			// Only fields declared on Contacts itself are seen, not inherited ones; static,
			// @Transient and collection-typed fields are skipped.
			for (Field f : Contacts.class.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Transient.class)
						|| Collection.class.isAssignableFrom(f.getType())) {
					continue;
				}
				s.add(f.getName());
			}
			// pid is always accepted, whether or not Contacts declares it.
			s.add("pid");
			// The set is assigned only when complete, and the method is synchronized, so a caller
			// never sees a partly filled set.
			contactFields = s;
		}
		return contactFields;
	}
}
