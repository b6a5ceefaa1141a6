/*
 * Six phone-number formatting options as plain constants carrying no data.
 */
package org.brisarex.enums;

/**
 * @Description 号码格式化枚举
 */
public enum E号码格式 {
    带扩展号,
    本地固话带区号,
    本地固话不带区号,
    本地固话区号自动,
    可读优化,
    保留结束符;
}
