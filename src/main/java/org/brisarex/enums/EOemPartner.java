/*
 * Three OEM partner identifiers as plain constants with no attached data.
 */
package org.brisarex.enums;

/**
 * @Description oem合作伙伴
 */
public enum EOemPartner {
	tmmtechv6,
	generalPartyv6,
	lyb_tmmtechv6;
}
