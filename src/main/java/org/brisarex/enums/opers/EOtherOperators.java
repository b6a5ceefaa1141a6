package org.brisarex.enums.opers;

/**
 * @Description 操作符枚举
 * 等于、不等于、为空
 */
public enum EOtherOperators {
	/**
	 * Used for combo, radio, userlist and contactTreeCombo; it has no ordering comparisons.
	 */
	等于,
	不等于,
	为空;
}
