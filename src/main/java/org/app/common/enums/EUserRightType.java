/*
 * Declares five user right constants in a fixed order.
 */
package org.app.common.enums;

public enum EUserRightType {
	允许,不允许,看自己,看所有,不可见;
}
