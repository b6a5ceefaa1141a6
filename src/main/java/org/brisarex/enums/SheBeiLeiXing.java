package org.brisarex.enums;

/**
 * @Description 设备类型枚举
 * 电话、设备、线路、远程
 */
public enum SheBeiLeiXing {
	/**
	 * 电话 is ordinal 0 and 远程 is 3; ordinal() follows declaration.
	 */
	电话,
	设备,
	线路,
	远程;
}
