package org.brisarex.enums;

/**
 * @Description 话单类型枚举
 * 通话记录、交流记录
 */
public enum HuaDanLeiXing {
    /**
     * 通话记录 is ordinal 0 and 交流记录 is 1; ordinal() follows declaration.
     */
    通话记录,
    交流记录;
}
