/*
 * Declares two options for handling import name conflicts.
 */
package org.app.common.enums;

public enum EImportNameConflict {
	忽略,备注;
}
