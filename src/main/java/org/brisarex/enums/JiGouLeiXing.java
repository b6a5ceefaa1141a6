package org.brisarex.enums;

/**
 * @Description 机构类型枚举
 * 公司、部门、员工
 */
public enum JiGouLeiXing{
    /**
     * Declared from 公司 through 部门 to 员工, with ordinals 0 to 2.
     */
    公司,
    部门,
    员工;
}
