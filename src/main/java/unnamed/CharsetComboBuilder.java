/*
 * Turns CSV column titles into combo items labelled with the title and valued with its zero-based
 * index as a string; the third title gets "2".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把CSV的列标题转为下拉框的选项: 显示列标题,值为列序号
 */
public class CharsetComboBuilder {

	public static List<Map<String, Object>> toComboList(List<String> headers) {
		List<Map<String, Object>> lst = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < headers.size(); i++) {
			lst.add(FieldDescriber.item(headers.get(i), String.valueOf(i)));
		}
		return lst;
	}
}
