/*
 * Four plain audio-quality constants carrying no data; ordinal() follows declaration order.
 */
package org.brisarex.enums;

/**
 * @Description 声音质量枚举
 */
public enum EAudioQuality {
    原声,
    高,
    中,
    低
}
