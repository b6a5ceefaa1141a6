package org.brisarex.enums;

/**
 * @Destription 联系人来源枚举
 * 手工录入、文本导入、手机同步、云同步
 */
public enum LianXiRenLaiYuan {
    /**
     * 手工录入 is ordinal 0 and 云同步 is 3; ordinal() follows declaration.
     */
    手工录入,
    文本导入,
    手机同步,
    云同步;
}
