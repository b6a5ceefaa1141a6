package org.brisarex.enums;

/**
 * @Description 消息来源枚举
 */
public enum XiaoXiYuan {
    /**
     * Includes DEV, which XiaoXiMuBiao lacks; CLOUD is ordinal 3 here.
     */
    JSMAIN,//客户端
    SERV,//服务器端
    DEV,//设备
    CLOUD;//云端
}
