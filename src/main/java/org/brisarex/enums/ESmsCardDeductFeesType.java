package org.brisarex.enums;

/**
 * @Description 短信卡计费方式枚举
 * 1、双向短信费：双向全程计费
 * 2、单向短信费：仅仅发送计费
 * 3、双向信息费：只针对短信类型未会员短信的计费
 * 4、单向信息费：只针对短信类型未会员短信，且必须仅仅发送的计费
 */
public enum ESmsCardDeductFeesType {
	/**
	 * Ordinal is one less than the numbered list above: 双向短信费 is 0.
	 */
	双向短信费,
	单向短信费,
	双向信息费,
	单向信息费;
}
