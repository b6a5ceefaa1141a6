/*
 * Six time-filter choices, from AllTime through a DateArea range.
 */
package org.app.common.enums;

public enum ECallBillTimeFilter {
	AllTime,
	LastDay,
	LastWeek,
	LastMonth,
	LastYear,
	DateArea;
}
