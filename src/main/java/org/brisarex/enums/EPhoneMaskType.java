package org.brisarex.enums;

/**
 * @Description 号码显示枚举
 * 正常显示、隐藏4位、显示号头
 */
public enum EPhoneMaskType {
    /**
     * 正常显示 is ordinal 0; 隐藏4位 keeps its digit in name().
     */
    正常显示,
    隐藏4位,
    显示号头;
}
