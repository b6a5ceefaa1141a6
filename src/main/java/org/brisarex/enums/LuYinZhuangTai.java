package org.brisarex.enums;

/**
 * 录音状态 已开始、已暂停、已停止
 */
public enum LuYinZhuangTai {
	/**
	 * Three states; 已开始 is ordinal 0, and ordinal() follows this order.
	 */
	已开始,
	已暂停,
	已停止;
}
