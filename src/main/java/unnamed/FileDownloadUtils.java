/*
 * Small text helpers for numbers, typed date/time strings and record directory paths. Also
 * sendFile, which copies an input stream to the servlet response under a Content-Disposition
 * header. sendFile flushes but does not close the response stream, and it closes the input only
 * when asked.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.brisarex.ArgUtils;

/**
 * 文件下载及文字处理工具.
 */
public class FileDownloadUtils {

	/**
	 * 是否全为数字(空为否).
	 */
	public static boolean isNumeric(String s) {
		// Trimming lets " 42 " count as numeric. StringUtils.isNumeric accepts digits only, so
		// "-1" and "1.5" are rejected.
		return StringUtils.isNotBlank(s) && StringUtils.isNumeric(s.trim());
	}

	/**
	 * 只留下数字.
	 */
	public static String digitsOnly(String s) {
		return s == null ? "" : s.replaceAll("[^0-9]", "");
	}

	/**
	 * 统一输入的日期、时间文字: 日期分隔符(/ . 年 月)变为-, 去掉日, 全角冒号变为半角.
	 */
	public static String normalizeFormat(String s) {
		if (s == null) {
			return null;
		}
		// 'T' becomes a space so that date and time split the same way as typed input; afterwards
		// runs of whitespace collapse to one space.
		String r = s.trim().replace('/', '-').replace('.', '-').replace('年', '-').replace('月', '-')
				.replace("日", "").replace('：', ':').replace('T', ' ');
		return r.replaceAll("\\s+", " ").trim();
	}

	/**
	 * 录音目录路径统一为以/结尾(\\换为/), 空路径为&lt;appHome&gt;/record/.
	 */
	public static String normalizePath(String path) {
		if (StringUtils.isBlank(path)) {
			// A blank path falls back to the record folder under the application home.
			return ArgUtils.getAppHome() + "/record/";
		}
		String p = path.trim().replace('\\', '/');
		return p.endsWith("/") ? p : p + "/";
	}

	/**
	 * 把输入流作为文件发给浏览器. attachment为true时作为附件下载, closeInput为true时发送后关闭输入流.
	 */
	public static void sendFile(InputStream in, String contentType, String fileName, HttpServletResponse resp,
			boolean attachment, boolean closeInput) throws IOException {
		try {
			resp.setContentType(contentType);
			resp.setHeader("Content-Disposition", (attachment ? "attachment" : "inline") + "; filename=\"" + fileName + "\"");
			OutputStream out = resp.getOutputStream();
			IOUtils.copy(in, out);
			out.flush();
		} finally {
			// The input is closed in finally, so closeInput also takes effect when the copy fails.
			if (closeInput) {
				IOUtils.closeQuietly(in);
			}
		}
	}
}
