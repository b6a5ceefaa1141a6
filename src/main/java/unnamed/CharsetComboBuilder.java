package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把CSV的列标题转为下拉框的选项: 显示列标题,值为列序号
 */
public class CharsetComboBuilder {

	public static List<Map<String, String>> toComboList(List<String> headers) {
		List<Map<String, String>> lst = new ArrayList<Map<String, String>>();
		for (int i = 0; i < headers.size(); i++) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			m.put("text", headers.get(i));
			m.put("value", String.valueOf(i));
			lst.add(m);
		}
		return lst;
	}
}
