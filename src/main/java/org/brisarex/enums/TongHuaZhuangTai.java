package org.brisarex.enums;

/**
 * @Destription 通话状态枚举
 * 正常、转接、无人接听、占线、空号、拒绝接听
 */
public enum TongHuaZhuangTai {
    /**
     * 正常 is ordinal 0; the rest name the outcomes described beside each one.
     */
    正常,//整个通话周期内无异常
    转接,//去电通过转接完成通话或来电通过转接完成通话
    无人接听,//去电界面中的无线应答的显示
    占线,//去电界面中的占线的显示
    空号,//去电界面中的空号的显示
    拒绝接听;//去电界面中的拒绝接听的显示
}
