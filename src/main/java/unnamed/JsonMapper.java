/*
 * Wraps one shared Jackson ObjectMapper, configured statically, for conversion to and from JSON,
 * plus builders for the result envelopes. When reading, unknown JSON properties are ignored. Beans
 * with no properties serialize as {} instead of failing.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.type.TypeReference;

/**
 * JSON转换(Jackson).
 */
public class JsonMapper {

	/**
	 * One configured mapper serves every call; the static block sets both features before any use.
	 */
	private static final ObjectMapper mapper = new ObjectMapper();

	static {
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
	}

	/**
	 * 对象转JSON.
	 */
	public static String toJson(Object obj) {
		try {
			// IO errors become unchecked, so callers need no try block.
			return mapper.writeValueAsString(obj);
		} catch (IOException e) {
			throw new IllegalStateException("JSON转换失败: " + e.getMessage(), e);
		}
	}

	public static <T> T fromJson(String json, Class<T> clazz) throws IOException {
		return mapper.readValue(json, clazz);
	}

	public static <T> T fromJson(String json, TypeReference<T> type) throws IOException {
		return mapper.readValue(json, type);
	}

	/**
	 * 结果JSON: {"success":flag,"data":data},data为文字时另有"msg".
	 */
	public static String toJsonResult(boolean flag, Object data) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", flag);
		// e.g. toJsonResult(false, "bad") gives {"success":false,"msg":"bad","data":"bad"}; the
		// LinkedHashMap keeps this key order.
		if (data instanceof String) {
			m.put("msg", data);
		}
		m.put("data", data);
		return toJson(m);
	}

	/**
	 * 分页结果JSON: {"success":flag,"totalCount":总行数,"data":list}.
	 */
	public static String toJsonResult(boolean flag, PageInfo page, List<?> list) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", flag);
		// Without a PageInfo, the list size stands in for the total, and the total is 0 when the
		// list is null as well.
		m.put("totalCount", page != null ? page.getTotalCount() : (list != null ? list.size() : 0));
		m.put("data", list);
		return toJson(m);
	}
}
