package org.brisarex.enums;

/**
 * @Description 短信发送类型枚举
 */
public enum ESmsSendType {
	/**
	 * 立即发送 is ordinal 0 and 定时发送 is 1; ordinal() follows declaration.
	 */
	立即发送,
	定时发送;
}
