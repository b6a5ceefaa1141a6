/*
 * Three post-hang-up actions; the trailing comma adds no constant.
 */
package org.app.common.enums;

public enum EHangUpAfterAction {
	//无挂机后动作,切换到呼叫列表,切换到话单详情
	noAction, switchToCallList, switchCallSummary,
}
