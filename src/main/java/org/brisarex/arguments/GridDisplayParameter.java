/*
 * Plain holder of three strings for the shown columns, the sort column and the sort direction. No
 * format is checked, so callers decide how the columns are written and which direction values mean
 * what.
 */
package org.brisarex.arguments;

/**
 * 表格的显示布局: 显示的列、排序列、排序方向.
 */
public class GridDisplayParameter {

	private String showColumns;
	private String sortName;
	private String sortType;

	public String getShowColumns() {
		return showColumns;
	}

	public void setShowColumns(String showColumns) {
		this.showColumns = showColumns;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
}
