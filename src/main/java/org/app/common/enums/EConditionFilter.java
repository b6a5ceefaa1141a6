/*
 * Three comparison options: ge, eq and le.
 */
package org.app.common.enums;

public enum EConditionFilter {
	ge, eq, le;
}
