package org.brisarex.enums;

/**
 * @Description 来电去电枚举
 */
public enum ELaiDianQuDian {
	/**
	 * CALLIN is ordinal 0 and CALLOUT is 1, the same order as LaiDianQuDian.
	 */
	CALLIN,
	CALLOUT;
}
