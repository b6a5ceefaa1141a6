package org.brisarex.enums.opers;

/**
 * @Description 文本类型操作符枚举
 * 包含、等于、不等于、为空
 */
public enum ETextOperators {
	/**
	 * Used for the text-like types and checkbox; 包含 exists only in this set.
	 */
	包含,
	等于,
	不等于,
	为空;
}
