/*
 * Plain data holder for a call pop-up event. It holds a device id, recording flag, caller number,
 * area, carrier, contact name, direction text, call time text and a list of attachment maps, with
 * accessors and no logic. callinArea and callinCarrier start as a fixed placeholder string rather
 * than null. time records when the object was built.
 */
package org.app.contactsmanager;

import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

import org.brisarex.db.AbsPojoEntity;

public class JsExpressCallPopInfo extends AbsPojoEntity {

	private String devId;
	private boolean recordStatus;// 通话是否产生录音 true:产生录音 false:未产生录音
	private String callinNumber;
	private String callinArea = "未知";
	private String callinCarrier = "未知";
	private String callinName;// 来电号码主叫联系人姓名
	private String callInOrOut;// iscallin 来电为true;去电 值为false即为去电
	private String callTime;
	/**
	 * Null until set; the getter returns the stored list itself, so edits made through it change
	 * this object.
	 */
	private LinkedList<Map<String, String>> callinAttachment;
	/**
	 * Epoch milliseconds taken from new Date() when the object is built; setTime can replace it.
	 */
	private long time = new Date().getTime();

	public String getDevId() {
		return devId;
	}

	public boolean isRecordStatus() {
		return recordStatus;
	}

	public String getCallinNumber() {
		return callinNumber;
	}

	public String getCallinArea() {
		return callinArea;
	}

	public String getCallinCarrier() {
		return callinCarrier;
	}

	public String getCallinName() {
		return callinName;
	}

	public String getCallInOrOut() {
		return callInOrOut;
	}

	public String getCallTime() {
		return callTime;
	}

	public LinkedList<Map<String, String>> getCallinAttachment() {
		return callinAttachment;
	}

	public long getTime() {
		return time;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public void setRecordStatus(boolean recordStatus) {
		this.recordStatus = recordStatus;
	}

	public void setCallinNumber(String callinNumber) {
		this.callinNumber = callinNumber;
	}

	public void setCallinArea(String callinArea) {
		this.callinArea = callinArea;
	}

	public void setCallinCarrier(String callinCarrier) {
		this.callinCarrier = callinCarrier;
	}

	public void setCallinName(String callinName) {
		this.callinName = callinName;
	}

	public void setCallInOrOut(String callInOrOut) {
		this.callInOrOut = callInOrOut;
	}

	public void setCallTime(String callTime) {
		this.callTime = callTime;
	}

	public void setCallinAttachment(LinkedList<Map<String, String>> callinAttachment) {
		this.callinAttachment = callinAttachment;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
