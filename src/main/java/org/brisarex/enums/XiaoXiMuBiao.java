/*
 * Three message targets; XiaoXiYuan repeats these names and adds DEV.
 */
package org.brisarex.enums;

/**
 * @Description 消息目标枚举
 */
public enum XiaoXiMuBiao {
    JSMAIN,
    SERV,
    CLOUD;
}
