/*
 * Each format carries a fixed int code via getValue; codes don't follow ordinal() order.
 */
package org.brisarex.enums;

/**
 * @Description 录音格式
 */
public enum EAudioRecordFmt {
    MP38K8B(6),
    MP38K16B(7),
    PCM8K8B(4),
    PCM8K16B(5);
    private final int value;

    public int getValue() {
        return value;
    }

    EAudioRecordFmt(int value) {
        this.value = value;
    }
}
