/*
 * Declares three display detail levels in a fixed order.
 */
package org.app.common.enums;

public enum EWXShowType {
	不显示, 精简, 详细;
}
