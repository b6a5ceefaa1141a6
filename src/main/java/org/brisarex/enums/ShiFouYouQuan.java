/*
 * Two permission states, 有权 then 无权; ordinal 0 means permitted.
 */
package org.brisarex.enums;

/**
 * 是否有权：有权、无权
 */
public enum ShiFouYouQuan {
	有权,
	无权;
}
