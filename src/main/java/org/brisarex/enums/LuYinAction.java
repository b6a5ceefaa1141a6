package org.brisarex.enums;

/**
 * 录音动作 开始、暂停、恢复、停止
 */
public enum LuYinAction {
	/**
	 * Four actions; 恢复 applies after 暂停, and ordinal() follows this order.
	 */
	开始,
	暂停,
	恢复,
	停止;
}
