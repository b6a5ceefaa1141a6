/*
 * Declares two call bill display modes with no behaviour.
 */
package org.app.common.enums;

public enum ECallBillShowMode {
	主显折叠,话单明细;
}
