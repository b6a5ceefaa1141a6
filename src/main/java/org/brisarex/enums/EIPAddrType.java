package org.brisarex.enums;

/**
 * @Description IP类型枚举
 * ipv4、ipv6
 */
public enum EIPAddrType {
	/**
	 * valueOf is case-sensitive: "ipv4" matches, "IPv4" throws IllegalArgumentException.
	 */
	ipv4,
	ipv6;
}
