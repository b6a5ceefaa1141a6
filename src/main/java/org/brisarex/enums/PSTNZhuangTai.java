package org.brisarex.enums;

/**
 * @Description 通道状态枚举
 * 断开	接通
 */
public enum PSTNZhuangTai {
	/**
	 * 断开 is ordinal 0 and 接通 is 1, as listed in the type comment.
	 */
	断开,
	接通;
}
