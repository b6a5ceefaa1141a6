/*
 * Declares three time span units in a fixed order.
 */
package org.app.common.enums;

public enum ETimeSpanType {
	分钟,小时,天;
}
