/*
 * Declares two product status constants with no behaviour.
 */
package org.app.common.enums;

public enum  EProductStatus {
	在售,停售;
}
