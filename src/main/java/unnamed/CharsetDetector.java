/*
 * Offers the selectable charsets with GBK as the default, and guesses a file's charset. Detection
 * reads the whole file and checks byte-order marks for UTF-8, UTF-16LE and UTF-16BE. Without a
 * mark, it tries strict decoding as UTF-8, GBK and GB18030 in that order and returns the first
 * that succeeds. A missing or unreadable file, or no match, gives an empty string.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * 文件编码识别
 */
public class CharsetDetector {

	private static final String[] CHARSET_NAMES = new String[] { "GBK", "UTF-8", "GB18030", "BIG5", "UTF-16LE", "UTF-16BE" };

	public static List<String> getCharsetNames() {
		return Arrays.asList(CHARSET_NAMES);
	}

	public static String getDefaultCharset() {
		return "GBK";
	}

	/**
	 * 根据BOM及能否无错解码来判断编码, 不能判断时返回空串
	 */
	public static String detectCharset(String path) {
		byte[] data;
		try {
			File f = new File(path);
			if (!f.isFile()) {
				return "";
			}
			data = Files.readAllBytes(f.toPath());
		} catch (IOException e) {
			return "";
		}
		if (data.length >= 3 && (data[0] & 0xff) == 0xEF && (data[1] & 0xff) == 0xBB && (data[2] & 0xff) == 0xBF) {
			return "UTF-8";
		}
		if (data.length >= 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xFE) {
			return "UTF-16LE";
		}
		if (data.length >= 2 && (data[0] & 0xff) == 0xFE && (data[1] & 0xff) == 0xFF) {
			return "UTF-16BE";
		}
		// The first success wins, so a pure ASCII file reports UTF-8, and so does an empty file,
		// since zero bytes decode without error.
		for (String cs : new String[] { "UTF-8", "GBK", "GB18030" }) {
			if (canDecode(data, cs)) {
				return cs;
			}
		}
		return "";
	}

	private static boolean canDecode(byte[] data, String cs) {
		try {
			// Malformed and unmappable input are set to REPORT, so decode throws instead of
			// substituting replacement characters.
			Charset.forName(cs).newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data));
			return true;
		} catch (CharacterCodingException e) {
			return false;
		}
	}
}
