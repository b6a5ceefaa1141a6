package org.brisarex.enums;

/**
 * @Destription 参数类型枚举
 * 1、SysPreference：程序内置
 * 2、UserPreference：用户自定义
 */
public enum ECanShuLeiXing {
    /**
     * The numbered list above is one more than ordinal(): 系统 is 0, 用户 is 1.
     */
    系统,//程序内置
    用户;//用户自定义
}
