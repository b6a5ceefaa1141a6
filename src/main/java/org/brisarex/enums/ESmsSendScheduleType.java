/*
 * Five plain constants choosing which date a scheduled SMS is sent on.
 */
package org.brisarex.enums;

/**
 * @Description 短信定时发送类型
 * 指定日期、客户生日、客户预留6、客户预留9、客户预留10
 */
public enum ESmsSendScheduleType {
	指定日期,
	客户生日,
	客户预留6,
	客户预留9,
	客户预留10;
}
