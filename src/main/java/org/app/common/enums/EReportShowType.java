/*
 * Declares two report layout constants with no behaviour.
 */
package org.app.common.enums;

public enum EReportShowType {
	话务员横向,日期横向;
}
