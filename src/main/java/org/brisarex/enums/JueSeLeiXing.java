/*
 * Seven role types declared from general manager down to visitor.
 */
package org.brisarex.enums;

/**
 * @Description 角色类型枚举
 * 总经理、高级经理、部门经理、经理、主管、员工、访客
 */
public enum JueSeLeiXing {
    总经理,
    高级经理,
    部门经理,
    经理,
    主管,
    员工,
    访客;
}
