package org.brisarex.enums;

/**
 * @Description 线路类型枚举
 * 外线、内线
 */
public enum XianLuLeiXing {
    /**
     * 外线 is ordinal 0 and 内线 is 1; ordinal() follows declaration.
     */
    外线,
    内线;
}
