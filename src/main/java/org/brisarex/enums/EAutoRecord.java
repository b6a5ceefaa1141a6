/*
 * Four recording-trigger modes as plain constants with no attached values.
 */
package org.brisarex.enums;

/**
 * @Description 自动录音枚举
 */
public enum EAutoRecord {
    自动录音,
    去电录音,
    来电录音,
    手动录音
}
