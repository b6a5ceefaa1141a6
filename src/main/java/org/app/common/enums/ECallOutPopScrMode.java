/*
 * Four pop-up choices for outgoing calls, named like ECallInPopScrMode.
 */
package org.app.common.enums;

public enum ECallOutPopScrMode {
	popAll, popNew, popOld, popNone;
}
