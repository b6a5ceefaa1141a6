/*
 * Records one failed send: the winId it belongs to, the number, the message body, and the status
 * code and status text as strings. It has no logic beyond accessors. winId starts empty, and the
 * other fields start as null.
 */
package org.app.sms;

import org.brisarex.db.AbsPojoEntity;

public class SmsSendFailureData extends AbsPojoEntity {

	private String winId = "";

	/**
	 * 发送号码失败
	 */
	private String phNum;

	/**
	 * 发送内容
	 */
	private String body;

	/**
	 * 状态码
	 */
	private String statusCode;

	/**
	 * 状态内容
	 */
	private String statusBody;

	public String getWinId() {
		return winId;
	}

	public String getPhNum() {
		return phNum;
	}

	public String getBody() {
		return body;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusBody() {
		return statusBody;
	}

	public void setWinId(String winId) {
		this.winId = winId;
	}

	public void setPhNum(String phNum) {
		this.phNum = phNum;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusBody(String statusBody) {
		this.statusBody = statusBody;
	}
}
