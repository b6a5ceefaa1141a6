package org.brisarex.enums;

/**
 * @Description 来电去电
 * 0 来电
 * 1 去电
 */
public enum LaiDianQuDian {
    /**
     * The type comment fixes 来电 at 0 and 去电 at 1, equal to ordinal(); keep this order.
     */
    来电,
    去电;
}
