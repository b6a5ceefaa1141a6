/*
 * Opens a CSV file in the given charset, drops a leading byte-order mark, and hands out the
 * Commons CSV parser so callers can iterate its records. Whoever calls open must close the reader,
 * and closing it closes the parser. readHeaders opens its own reader, takes the trimmed cells of
 * the first record, and closes the reader again.
 */
package unnamed;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * 按列读取CSV文件
 */
public class CsvColumnReader implements Closeable {

	private CSVParser parser;

	private CsvColumnReader(CSVParser parser) {
		this.parser = parser;
	}

	public static CsvColumnReader open(String fileName, Charset charset) throws IOException {
		PushbackReader r = new PushbackReader(new InputStreamReader(new FileInputStream(fileName), charset), 1);
		int ch = r.read();
		// The pushback buffer holds one character, so the first character can be put back whenever
		// it is not the BOM, and the parser still reads it.
		if (ch != -1 && ch != '\uFEFF') { // 去掉BOM
			r.unread(ch);
		}
		return new CsvColumnReader(CSVFormat.DEFAULT.parse(r));
	}

	public Iterable<CSVRecord> records() {
		// The parser streams from the open file, so each iteration moves through the same reader
		// rather than starting again from the top.
		return parser;
	}

	/**
	 * 读取第一行作为列标题
	 */
	public static List<String> readHeaders(String fileName, Charset charset) throws IOException {
		List<String> headers = new ArrayList<String>();
		try (CsvColumnReader csv = open(fileName, charset)) {
			for (CSVRecord record : csv.records()) {
				for (String s : record) {
					headers.add(s.trim());
				}
				// Only the first record is read, so an empty file gives an empty list.
				break;
			}
		}
		return headers;
	}

	@Override
	public void close() throws IOException {
		parser.close();
	}
}
