/*
 * Declares two news type constants with no behaviour.
 */
package org.app.common.enums;

public enum ENewsType {
	普通,重要;
}
