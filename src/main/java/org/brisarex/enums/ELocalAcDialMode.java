package org.brisarex.enums;

/**
 * @Description 本地区号拨号模式
 */
public enum ELocalAcDialMode {
    /**
     * 自动拨号
     */
	auto,
    /**
     * 追随本地
     */
	include,
    /**
     * 强制区号
     */
	exclude,
    /**
     * 指定本地
     */
	choose;
}
