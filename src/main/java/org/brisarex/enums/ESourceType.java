package org.brisarex.enums;

/**
 * @Description 来源枚举
 * 系统
 * 用户
 */
public enum ESourceType {
	/**
	 * Lowercase names; valueOf("sys") matches, but "SYS" throws IllegalArgumentException.
	 */
	sys,
	user;
}
