/*
 * Field control kinds that FieldDescribe maps to labels, checks and operator enums.
 */
package org.brisarex.enums;

/**
 * 字段类型（html控件类型）
 */
public enum EFieldType {
	text,
	email,
	telephone,
	website,
	integer,
	num182,
	num183,
	date,
	time4,
	time6,
	datetime,
	milliseconds,
	combo,
	radio,
	checkbox,
	userlist,
	contactTreeCombo;
}
