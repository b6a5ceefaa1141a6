/*
 * Device listener type; ContactPopScreenServerLogic handles incoming calls when dispatched as it.
 */
package org.renvotor.listener;

import org.renvotor.IDeviceEventListener;

public interface RingingNumberListener extends IDeviceEventListener {}
