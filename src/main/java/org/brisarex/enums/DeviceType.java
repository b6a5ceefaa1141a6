package org.brisarex.enums;

/**
 * @Destription 设备类型枚举
 * 有线固话、GSM卡设备、CDMA卡设备、SIP账户
 */
public enum DeviceType {
    /**
     * Ordinals run 0 to 3 in this order; SIP账户 is the network entry.
     */
    有线固话,//电话线
    GSM卡设备,
    CDMA卡设备,
    SIP账户;//网络电话
}
