/*
 * Twenty codes: seven letters, each with levels 1 to 3, except X with only 1 and 2.
 */
package org.brisarex.enums;

/**
 * @Description 版本类型
 * 包括:
 * S标准、N网络、E企业、C呼叫中心、B销售助手、T总代、X行业
 */
public enum EVersionType {
    S1,
    S2,
    S3,
    N1,
    N2,
    N3,
    E1,
    E2,
    E3,
    C1,
    C2,
    C3,
    B1,
    B2,
    B3,
    T1,
    T2,
    T3,
    X1,
    X2;
}
