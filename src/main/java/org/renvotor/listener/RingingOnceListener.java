/*
 * Device listener marker; it adds no methods to the action callback.
 */
package org.renvotor.listener;

import org.renvotor.IDeviceEventListener;

public interface RingingOnceListener extends IDeviceEventListener {}
