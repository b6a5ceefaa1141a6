/*
 * Reduces a field-description array to its non-null entries whose isFilterable() is true, keeping
 * their order; a null array stays null, while an array with every entry rejected becomes an empty
 * array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.brisarex.field.FieldDescribe;

/**
 * 字段描述的整理
 */
public class FieldDescribeUtils {

	/**
	 * 只留下可过滤的字段; 参数为空时返回null
	 */
	public static FieldDescribe[] normalize(FieldDescribe[] fields) {
		if (fields == null) {
			return null;
		}
		List<FieldDescribe> lst = new ArrayList<FieldDescribe>();
		for (FieldDescribe f : fields) {
			if (f != null && f.isFilterable()) {
				lst.add(f);
			}
		}
		return lst.toArray(new FieldDescribe[lst.size()]);
	}
}
