package org.brisarex.enums;

/**
 * @Description 逻辑枚举
 * 并且、或者
 */
public enum ELogic {
    /**
     * 并且 is ordinal 0 and 或者 is 1; reordering changes both values.
     */
    并且,
    或者
}
