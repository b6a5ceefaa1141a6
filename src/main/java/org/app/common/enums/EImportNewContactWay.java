/*
 * Declares two options for handling new contact ways.
 */
package org.app.common.enums;

public enum EImportNewContactWay {
	忽略,合并;
}
