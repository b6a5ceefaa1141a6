package org.brisarex.enums;

/**
 * @Description 筛选模式
 * 取消筛选、重新过滤、按当前过滤
 */
public enum EFilterMode {
    /**
     * Three modes; 取消筛选 is ordinal 0, and ordinal() follows this order.
     */
    取消筛选,
    重新过滤,
    按当前过滤
}
