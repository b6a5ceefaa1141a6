/*
 * Four shell modes for incoming calls, from popAndBubble to quiet.
 */
package org.app.common.enums;

public enum ECallInShellMode {
	popAndBubble, onlyPop, onlyBubble, quiet;
}
