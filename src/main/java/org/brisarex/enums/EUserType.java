package org.brisarex.enums;

/**
 * 用户类型　管理员、普通用户
 */
public enum  EUserType {
  /**
   * 管理员 is ordinal 0 and 普通用户 is 1; ordinal() follows declaration.
   */
  管理员,
  普通用户;
}
