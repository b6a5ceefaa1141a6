/*
 * Three right-panel modes: auto, show and hide.
 */
package org.app.common.enums;

public enum ERightPanelActionMode {
	auto, show, hide
}
