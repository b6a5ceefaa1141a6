package org.brisarex.enums;

/**
 * @Description 短信卡类型枚举
 * 仅发送、仅接收、双向
 */
public enum ESmsCardType {
	/**
	 * 仅发送 is 0, 仅接收 1, 双向 2; ordinal() follows this order.
	 */
	仅发送,
	仅接收,
	双向;
}
