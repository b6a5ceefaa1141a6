package org.brisarex.enums;

/**
 * @Description 事件来源
 */
public enum ShiJianLaiYuan {
    /**
     * DEVICE is ordinal 0 and USER is 1; valueOf needs uppercase names.
     */
    DEVICE,//设备
    USER;//用户
}
