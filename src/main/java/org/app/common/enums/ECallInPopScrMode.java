/*
 * Four pop-up choices for incoming calls, from popAll to popNone.
 */
package org.app.common.enums;

public enum ECallInPopScrMode {
	popAll, popNew, popOld, popNone;
}
