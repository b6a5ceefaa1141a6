package org.brisarex;

/**
 * 混淆时保留名称的标记接口(JNA、JSON、事件监听等类型实现它).
 */
public interface IProGuardIngore {
}
