package unnamed;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;

/**
 * JSON转换,同JsonMapper.
 */
public class JsonHelper {

	public static String toJson(Object obj) {
		return JsonMapper.toJson(obj);
	}

	public static String toResult(boolean flag, Object data) {
		return JsonMapper.toResult(flag, data);
	}

	public static <T> T fromJson(String json, TypeReference<T> type) throws IOException {
		return JsonMapper.fromJson(json, type);
	}
}
