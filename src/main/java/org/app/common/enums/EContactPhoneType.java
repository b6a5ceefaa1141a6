/*
 * Five phone type codes; renaming one changes its name() string.
 */
package org.app.common.enums;

public enum EContactPhoneType {
	MB, PH, FAX, SMS, IP
}
