/*
 * Declares two device binding modes with no behaviour.
 */
package org.app.common.enums;

public enum EDeviceBindType {
	本机绑定,选择绑定;
}
