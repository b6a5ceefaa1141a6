package org.brisarex.enums;

/**
 * @Description 过滤类别
 * 临时、收藏、共享
 */
public enum EFilterType {
	/**
	 * 临时 is ordinal 0, then 收藏 and 共享; ordinal() follows this order.
	 */
	临时,
	收藏,
	共享;
}
