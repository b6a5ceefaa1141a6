/*
 * Plain data holder for one missed call: caller name and number, a time value, how many times it
 * rang, and two texts, areaName and yysName. Every field is set through its setter with no checks.
 */
package org.app.unanswer.pojo;

/**
 * 未接来电记录
 */
public class Unanswer {
	private String name;
	private String phoneNum;
	private long time;
	private int ringCnt;
	private String areaName;
	private String yysName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getRingCnt() {
		return ringCnt;
	}

	public void setRingCnt(int ringCnt) {
		this.ringCnt = ringCnt;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getYysName() {
		return yysName;
	}

	public void setYysName(String yysName) {
		this.yysName = yysName;
	}
}
