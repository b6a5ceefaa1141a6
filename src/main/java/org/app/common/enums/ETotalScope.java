/*
 * Declares five total-scope constants; the last is custom-sized.
 */
package org.app.common.enums;

public enum ETotalScope {
	时,天,月,年,自定义;
}
