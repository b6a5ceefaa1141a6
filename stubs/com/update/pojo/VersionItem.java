/*
 * Stand-in for the maker's updater library (com.update.*), which is not available:
 * one release of the program (version, date, notes), as Version and CheckUpdate use it.
 */
package com.update.pojo;

/**
 * 一个版本: 版本号、发布日期、说明.
 */
public class VersionItem {

	private String ver;
	private String date;
	private String memo;

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
