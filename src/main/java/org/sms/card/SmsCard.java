/*
 * Persistent local copy of a prepaid SMS card, identified by the md5 column of up to 64
 * characters. A new instance starts as type 仅发送, status 未开卡 and billing 双向短信费, with zero total and
 * remaining counts. The setters accept any value, so keeping 有效条数 within 总条数 is up to callers.
 */
package org.sms.card;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.ESmsCardDeductFeesType;
import org.brisarex.enums.ESmsCardStatus;
import org.brisarex.enums.ESmsCardType;

/**
 * 短信卡(预付费), 信息由短信卡服务器给出, 本地按卡号(md5)保存一份
 */
@Entity
@Table(name = "cc_smscard")
public class SmsCard extends AbsPojoEntity {
	/**
	 * 卡号
	 */
	@Column(length = 64)
	private String md5;
	/**
	 * 卡类型
	 */
	private ESmsCardType 卡类型 = ESmsCardType.仅发送;
	/**
	 * 卡状态
	 */
	private ESmsCardStatus 卡状态 = ESmsCardStatus.未开卡;
	/**
	 * 计费方式
	 */
	private ESmsCardDeductFeesType 计费方式 = ESmsCardDeductFeesType.双向短信费;
	/**
	 * 总条数
	 */
	private int 总条数;
	/**
	 * 剩余的有效条数
	 */
	private int 有效条数;

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public ESmsCardType get卡类型() {
		return 卡类型;
	}

	public void set卡类型(ESmsCardType 卡类型) {
		this.卡类型 = 卡类型;
	}

	public ESmsCardStatus get卡状态() {
		return 卡状态;
	}

	public void set卡状态(ESmsCardStatus 卡状态) {
		this.卡状态 = 卡状态;
	}

	public ESmsCardDeductFeesType get计费方式() {
		return 计费方式;
	}

	public void set计费方式(ESmsCardDeductFeesType 计费方式) {
		this.计费方式 = 计费方式;
	}

	public int get总条数() {
		return 总条数;
	}

	public void set总条数(int 总条数) {
		this.总条数 = 总条数;
	}

	public int get有效条数() {
		return 有效条数;
	}

	public void set有效条数(int 有效条数) {
		this.有效条数 = 有效条数;
	}
}
