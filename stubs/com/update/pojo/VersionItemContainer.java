/*
 * Stand-in for the maker's updater library (com.update.*), which is not available:
 * the list of releases, newest first, as Version and CheckUpdate use it.
 */
package com.update.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本列表(新版本在前).
 */
public class VersionItemContainer {

	private List<VersionItem> items = new ArrayList<VersionItem>();

	public List<VersionItem> getItems() {
		return items;
	}

	public void setItems(List<VersionItem> items) {
		this.items = items;
	}

	/**
	 * 各版本的说明, 每个版本一行: 版本号 日期 说明.
	 */
	public String toFmtString() {
		StringBuilder sb = new StringBuilder();
		for (VersionItem item : items) {
			sb.append(item.getVer()).append(' ').append(item.getDate()).append(' ').append(item.getMemo())
					.append('\n');
		}
		return sb.toString().trim();
	}
}
