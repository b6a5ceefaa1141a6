package org.brisarex.enums;

/**
 * @Destription 拨号方式枚举
 * 先接通本地、先接通远程、软拨号
 */
public enum BoHaoFangShi{
    /**
     * Three dialing modes; ordinal() follows this order, so reordering changes stored ordinals.
     */
    先接通本地,
    先接通远程,
    软拨号
}
