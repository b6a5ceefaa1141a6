/*
 * Declares five notice constants; their order fixes ordinal().
 */
package org.app.common.enums;

public enum ECalNoticeType{
	弹窗提醒,邮件,短信,微信提醒,座机振铃;
}
