package org.brisarex.enums;

/**
 * @Destription 本地远程枚举
 * 本地、远程、未知
 */
public enum BenDiYuanCheng {
    /**
     * Declaration order fixes ordinal(): 本地 is 0, 远程 1, 未知 2.
     */
    本地,
    远程,
    未知
}
