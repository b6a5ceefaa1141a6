/*
 * Declares two calendar source constants with no behaviour.
 */
package org.app.common.enums;

public enum ECalendarSource {
	日历,联系人预约;
}
