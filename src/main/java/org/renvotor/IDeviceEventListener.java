package org.renvotor;

/**
 * 设备事件监听器接口.
 */
public interface IDeviceEventListener extends IEventListener
{

}
