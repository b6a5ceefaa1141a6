package org.brisarex.enums;

/**
 * @Description
 * 超时提醒类型
 * fase：非正常
 * normal：正常
 */
public enum ETimeOutType {
	/**
	 * The name fase is kept as declared; the type comment marks it non-normal.
	 */
	fase,
	normal;
}
