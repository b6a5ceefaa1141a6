/*
 * Holds caller-supplied headers, field keys and rows in public fields and returns them unchanged
 * to the exporter, ignoring the session, page, sort and args it is given.
 */
package unnamed;

import java.util.List;

import org.hibernate.Session;

public class CallBillExportSource implements ExportDataSource {
	public String[] headers;
	public String[] fields;//各列的取值键(dataIndex)
	public List rows;

	@Override
	public String[] getHeaders(Session dbSess) {
		return headers;
	}

	@Override
	public String[] getFieldNames(Session dbSess) {
		return fields;
	}

	@Override
	public <T> List<T> getRows(Session dbSess, PageInfo page, SortInfo sort,
			Object[] args) {
		return rows;
	}
}
