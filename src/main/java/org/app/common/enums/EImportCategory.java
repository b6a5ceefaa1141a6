/*
 * Declares two import category modes with no behaviour.
 */
package org.app.common.enums;

public enum EImportCategory {
	自动分类,指定分类;
}
