/*
 * Streams a CSV download built from a paged data source. exportCsv opens its own Hibernate session
 * and writes the source's header row first. It then asks the source for pages of EXPORT_PAGE_SIZE
 * rows, passing the caller's sort and args through, until it reaches the page count that the
 * source reports back on the shared PageInfo. Each cell comes from getValue, which reads a Map by
 * key or any other object through a no-argument getter.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ObjectUtils;
import org.hibernate.Session;

import au.com.bytecode.opencsv.CSVWriter;

/**
 * 导出工具：按导出数据源逐页取数据，写成csv文件发给浏览器下载。
 */
public class ExportUtils {
	/**
	 * 每次从数据源取的行数。
	 */
	public static final int EXPORT_PAGE_SIZE = 500;

	/**
	 * 导出为csv：先写表头，再按页写数据行，每行按字段名取值（Map按键，对象按getter）。
	 */
	public static void exportCsv(String fileName, HttpServletResponse resp, ExportDataSource source, SortInfo sort, Object[] args) throws IOException {
		// The session is closed in the finally block even when a source call or a write to the
		// response throws.
		Session sess = HibernateSessions.openSession();
		try {
			String[] headers = source.getHeaders(sess);
			String[] fields = source.getFieldNames(sess);

			resp.setContentType("text/csv");
			resp.setCharacterEncoding("utf-8");
			resp.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
			PrintWriter out = resp.getWriter();
			CSVWriter writer = new CSVWriter(out);
			writer.writeNext(headers);

			// Page 1 is always requested. Later pages depend on getRows setting the total on this
			// same PageInfo; e.g. if getTotalPages() returns 3, pages 1, 2 and 3 are fetched.
			int pageNo = 1;
			PageInfo page = new PageInfo();
			page.setPageSize(EXPORT_PAGE_SIZE);
			do {
				page.setPageNo(pageNo);
				List<Object> rows = source.getRows(sess, page, sort, args);
				if (rows != null) {
					for (Object row : rows) {
						String[] line = new String[fields.length];
						for (int i = 0; i < fields.length; i++) {
							// A null value, or a field whose getter could not be called, becomes
							// an empty cell through ObjectUtils.toString.
							line[i] = ObjectUtils.toString(getValue(row, fields[i]));
						}
						writer.writeNext(line);
					}
				}
				pageNo++;
			} while (pageNo <= page.getTotalPages());
			writer.flush();
			out.flush();
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 按字段名取一行中的值。
	 */
	private static Object getValue(Object row, String field) {
		if (row instanceof Map) {
			return ((Map<?, ?>) row).get(field);
		}
		try {
			// The getter name is "get" plus the field name exactly as given, with no capitalizing.
			// Any reflection failure yields null.
			return MapBeanUtils.getValue(row, "get" + field);
		} catch (Exception e) {
			return null;
		}
	}
}
