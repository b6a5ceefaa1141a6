package org.brisarex.enums;

/**
 * @Description 功能类型枚举
 * 程序内置、用户自定义
 */
public enum GongNengLeiXing {
    /**
     * 系统 is ordinal 0 and 用户 is 1, matching CiDianLeiXing and ECanShuLeiXing.
     */
    系统,//程序内置
    用户;//用户自定义
}
