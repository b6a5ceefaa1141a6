/*
 * Seven comparison operators for numeric and date fields, chosen by FieldDescribe.getOperators.
 */
package org.brisarex.enums.opers;

/**
 * @Description 数字类型操作符枚举
 * 等于、不等于、大于、大于等于、小于、小于等于、为空
 */
public enum ENumOperators {
	等于,
	不等于,
	大于,
	大于等于,
	小于,
	小于等于,
	为空;
}
