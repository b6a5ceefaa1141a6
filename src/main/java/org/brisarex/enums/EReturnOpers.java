package org.brisarex.enums;

/**
 * @Description 挂机操作
 */
public enum EReturnOpers {
	/**
	 * none is ordinal 0 and leaves the item where it is; remove is 1.
	 */
	none,// 不移动
	remove;// 移回
}
