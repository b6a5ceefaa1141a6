/*
 * Six date-time field units, declared from year down to second.
 */
package org.brisarex.enums;

/**
 * 日期时间字段枚举
 */
public enum EDateTimeFieldType {
	年,
	月,
	日,
	时,
	分,
	秒;
}
