/*
 * Declares four price type constants in a fixed order.
 */
package org.app.common.enums;

public enum EPriceType {
	进货价, 零售价, 批发价, 会员价
}
