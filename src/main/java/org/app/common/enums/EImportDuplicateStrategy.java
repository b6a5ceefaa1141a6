/*
 * Declares three duplicate-handling choices used during import.
 */
package org.app.common.enums;

public enum EImportDuplicateStrategy {
	不去重,指定分类,全部;
}
