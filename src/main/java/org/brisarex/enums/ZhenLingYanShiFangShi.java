package org.brisarex.enums;

/**
 * @Description 振铃延时方式枚举
 * 逐一延时振铃、分机延时振铃
 */
public enum ZhenLingYanShiFangShi {
    /**
     * 逐一延时振铃 is ordinal 0 and 分机延时振铃 is 1; ordinal() follows declaration.
     */
    逐一延时振铃,
    分机延时振铃;
}
