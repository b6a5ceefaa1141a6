package org.renvotor.listener;

import org.renvotor.IDeviceEventListener;

/**
 * 通话中状态
 */
public interface TalkingListener extends IDeviceEventListener {}
