/*
 * Message kinds: PING and PINGOK, then mostly request constants each directly followed by their
 * result or receipt.
 */
package org.brisarex.enums;

/**
 * @Description 微信消息类型
 */
public enum EWXMsgType {
    PING,
    PINGOK,
    用户关联,
    用户取消关联,
    客户端上线请求,
    客户端上线回执,
    事件提醒,
    客户查询请求,
    客户查询结果,
    联系事项查询请求,
    联系事项查询结果,
    预约查询请求,
    预约查询结果,
    通话查询请求,
    通话查询结果,
    漏电查询请求,
    漏电查询结果,
    定时消息发送请求,
    定时消息发送回执,
    实时提醒发送请求,
    实时提醒发送回执;
}
