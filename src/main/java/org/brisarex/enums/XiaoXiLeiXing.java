package org.brisarex.enums;

/**
 * @Description 消息类型枚举
 * TXT：字符类型
 * BIN：二进制类型
 */
public enum XiaoXiLeiXing {
    /**
     * TXT is ordinal 0 and BIN is 1; valueOf needs uppercase names.
     */
    TXT,//字符类型
    BIN;//二进制类型
}
