package org.brisarex.enums;

/**
 * @Description 短信卡状态枚举
 * 未开卡、已开卡、已停用
 */
public enum ESmsCardStatus {
	/**
	 * 未开卡 is the default per its comment and sits at ordinal 0.
	 */
	未开卡,// 默认
	已开卡,// 正常使用
	已停用;// 冻结
}
