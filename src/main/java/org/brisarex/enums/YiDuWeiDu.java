package org.brisarex.enums;

/**
 * @Description 已读未读
 */
public enum YiDuWeiDu {
    /**
     * 已读 is ordinal 0 and 未读 is 1; reordering swaps the two values.
     */
    已读,
    未读;
}
