package org.brisarex.enums;

/**
 * @Description 条目类型枚举
 * 根、分支、条目
 */
public enum TiaoMuLeiXing{
    /**
     * Same three levels, in the same order, as ETreeNodeType, so ordinals line up.
     */
    根,
    分支,
    条目;
}
