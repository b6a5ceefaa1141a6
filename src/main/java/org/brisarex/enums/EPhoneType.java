package org.brisarex.enums;

/**
 * @Description 电话类型枚举
 * 直拨电话、内线分机
 */
public enum EPhoneType {
	/**
	 * 直拨电话 is ordinal 0 and 内线分机 is 1; ordinal() follows declaration.
	 */
	直拨电话,
	内线分机;
}
