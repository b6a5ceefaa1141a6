/*
 * Holds one grid sort column and direction taken from request parameters, and maps display column
 * names to HQL fields. fromRequest accepts either an ExtJS JSON sort array or plain sort and dir
 * parameters, and returns null when it finds no usable sort.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.brisarex.enums.ESortDir;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * 表格的排序信息
 */
public class SortInfo {
	private final String column;
	private final ESortDir dir;

	public SortInfo(String column, ESortDir dir) {
		this.column = column;
		this.dir = dir;
	}

	/**
	 * 从请求取排序信息: 参数 sort 为ExtJS的 [{"property":"列","direction":"ASC"}],
	 * 或者 sort 为列名, dir 为方向. 没有排序时返回null
	 */
	public static SortInfo fromRequest(HttpServletRequest request) {
		String sort = request.getParameter("sort");
		if (StringUtils.isBlank(sort)) {
			return null;
		}
		String column = sort;
		String dir = request.getParameter("dir");
		// In the JSON form only the first element is used: [{"property":"姓名","direction":"desc"}]
		// gives column 姓名 and DESC. Malformed JSON or an empty array yields null.
		if (sort.trim().startsWith("[")) {
			try {
				List<Map<String, String>> lst = new ObjectMapper().readValue(sort,
						new TypeReference<List<Map<String, String>>>() {});
				if (lst == null || lst.isEmpty()) {
					return null;
				}
				column = lst.get(0).get("property");
				dir = lst.get(0).get("direction");
			} catch (Exception e) {
				return null;
			}
		}
		if (StringUtils.isBlank(column)) {
			return null;
		}
		// Any direction other than DESC, ignoring case and surrounding spaces, becomes ASC; so
		// does a null dir.
		return new SortInfo(column.trim(), "DESC".equalsIgnoreCase(StringUtils.trim(dir)) ? ESortDir.DESC : ESortDir.ASC);
	}

	/**
	 * 把显示列名换成hql字段, 不在映射表中的列返回null
	 */
	public static String resolveField(Map<String, String> fieldMap, String column) {
		// Column names missing from the map give null, so callers can refuse columns that are not
		// mapped.
		if (fieldMap == null || column == null) {
			return null;
		}
		return fieldMap.get(column);
	}

	public String getSortColumn() {
		return column;
	}

	public ESortDir getSortDir() {
		return dir;
	}
}
