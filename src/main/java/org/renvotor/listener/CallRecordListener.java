/*
 * Marker device listener type; CallRecordServerLogic implements it to save call bills.
 */
package org.renvotor.listener;

import org.renvotor.IDeviceEventListener;

public interface CallRecordListener extends IDeviceEventListener {}
