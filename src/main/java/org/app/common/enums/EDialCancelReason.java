/*
 * Two reasons a dial can be cancelled, with no behaviour.
 */
package org.app.common.enums;

public enum EDialCancelReason {
	USER_CANCELED, NEW_DIAL_TASK
}
