/*
 * Declares four SMS trigger constants in a fixed order.
 */
package org.app.common.enums;

public enum ESmsTiggerType {
	来电挂机,去电挂机,未接来电,未接致歉;
}
