package unnamed;

import java.util.List;

import org.hibernate.Session;

public class CallBillExportSource implements ExportDataSource {
	public String[] headers;
	public String[] fields;//各列的取值键(dataIndex)，为空时用headers
	public List rows;

	@Override
	public String[] getHeaders(Session dbSess) {
		return headers;
	}

	@Override
	public String[] getFieldNames(Session dbSess) {
		return fields != null ? fields : headers;
	}

	@Override
	public <T> List<T> getRows(Session dbSess, PageInfo page, SortInfo sort,
			Object[] args) {
		return rows;
	}
}
