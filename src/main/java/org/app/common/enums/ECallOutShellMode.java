/*
 * Four shell modes for outgoing calls, named like ECallInShellMode.
 */
package org.app.common.enums;

public enum ECallOutShellMode {
	popAndBubble, onlyPop, onlyBubble, quiet;
}
