/*
 * Holds progress for a batch send under a winId: the total number of numbers, how many have been
 * sent, a tip text, and whether the current item is the last. It has plain accessors only.
 */
package org.app.sms;

import org.brisarex.db.AbsPojoEntity;

public class SmsProgressData extends AbsPojoEntity {
	/**
	 * 通信ID
	 */
	private String winId = "";

	/**
	 * 号码总计
	 */
	private int totalCount;
	/**
	 * 已发送号码
	 */
	private int currCount;

	private String tips = "";

	/**
	 * Package-private, so code in org.app.sms can read or set it directly as well as through
	 * isLastItem and setLastItem.
	 */
	boolean isLastItem = false;

	public String getWinId() {
		return winId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getCurrCount() {
		return currCount;
	}

	public String getTips() {
		return tips;
	}

	public boolean isLastItem() {
		return isLastItem;
	}

	public void setWinId(String winId) {
		this.winId = winId;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setCurrCount(int currCount) {
		this.currCount = currCount;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setLastItem(boolean isLastItem) {
		this.isLastItem = isLastItem;
	}

}
