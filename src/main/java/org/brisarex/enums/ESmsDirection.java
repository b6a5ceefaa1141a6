package org.brisarex.enums;

/**
 * @Description 短信方向枚举
 * 发送、接收
 */
public enum ESmsDirection {
	/**
	 * 发送 is ordinal 0 and 接收 is 1; reordering swaps the two values.
	 */
	发送,
	接收;
}
