/*
 * Each storage location carries an int code via getValue, rising by 10 in declaration order from
 * PUBLIC at 0 to DEV at 40.
 */
package org.brisarex.enums;

/**
 * @Description 数据存储位置
 */
public enum EDevStorage {
    /**
     * 公共
     */
    PUBLIC(0),
    /**
     * 平台
     */
    GLOBAL(10),
    /**
     * 私有
     */
    PRIVATE(20),
    /**
     * 外部系统
     */
    OEM(30),
    /**
     * 研发
     */
    DEV(40);


    private final int value;

    public int getValue() {
        return value;
    }

    EDevStorage(int value) {
        this.value = value;
    }
}
