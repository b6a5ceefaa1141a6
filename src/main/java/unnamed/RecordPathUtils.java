/*
 * Tells http(s) recording paths from other paths, splits an http path into its full address and
 * its path part, and splits IP prefix settings into tokens.
 */
package unnamed;

import java.net.URI;

import org.apache.commons.lang.StringUtils;

/**
 * 录音路径与IP号头设置的解析
 */
public class RecordPathUtils {

	public static boolean isHttpPath(String path) {
		// The scheme check ignores case and surrounding blanks; null counts as not http.
		String p = StringUtils.trimToEmpty(path).toLowerCase();
		return p.startsWith("http://") || p.startsWith("https://");
	}

	/**
	 * http录音路径的地址,其它路径为""
	 */
	public static String getUrl(String path) {
		return isHttpPath(path) ? path.trim() : "";
	}

	/**
	 * http录音路径中主机之后的路径部分,其它路径原样返回
	 */
	public static String getSidePath(String path) {
		if (!isHttpPath(path)) {
			return StringUtils.trimToEmpty(path);
		}
		try {
			// Keeps only the URI path, dropping scheme, host, port and query; a malformed URI or
			// one without a path gives empty.
			return StringUtils.defaultString(new URI(path.trim()).getPath());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * IP号头设置按逗号、分号或空白拆分
	 */
	public static String[] splitIpNumbers(String ipNumbers) {
		// ASCII and full-width commas and semicolons both act as separators, and empty tokens are
		// dropped; null gives an empty array.
		return StringUtils.split(StringUtils.trimToEmpty(ipNumbers), ",;，； \t\r\n");
	}
}
