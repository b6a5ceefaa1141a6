/*
 * Device listener marker; CallOutTalkingPatternListener extends it with DTMFKeyListener.
 */
package org.renvotor.listener;

import org.renvotor.IDeviceEventListener;

public interface HangUpListener extends IDeviceEventListener {

}
