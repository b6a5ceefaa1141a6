/*
 * Marker device listener type; CallOutTalkingPatternListener extends it with HangUpListener.
 */
package org.renvotor.listener;

import org.renvotor.IDeviceEventListener;

public interface DTMFKeyListener extends IDeviceEventListener {}
