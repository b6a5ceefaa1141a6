package unnamed;

import java.util.List;

import org.hibernate.Session;

/**
 * 导出数据源。ExportUtils按表头、字段名逐页取行，写成导出文件。
 */
public interface ExportDataSource {
	/**
	 * 导出文件的表头。
	 */
	public String[] getHeaders(Session dbSess);

	/**
	 * 与表头一一对应的字段名：行为Map时是键，行为对象时是属性（getXxx）。
	 */
	public String[] getFieldNames(Session dbSess);

	/**
	 * 取一页数据行。page由ExportUtils给出，查询后其totalCount决定是否还有下一页。
	 */
	public <T> List<T> getRows(Session dbSess, PageInfo page, SortInfo sort, Object[] args);
}
