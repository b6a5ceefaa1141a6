package org.brisarex.enums;

/**
 * @Description 数据库类型
 */
public enum EDBType {
    /**
     * Names are lowercase; valueOf is case-sensitive, so "MySQL" throws IllegalArgumentException.
     */
    mysql,
    h2
}
