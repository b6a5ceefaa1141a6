/*
 * Marker device listener type; adds nothing beyond the inherited action callback.
 */
package org.renvotor.listener;

import org.renvotor.IDeviceEventListener;

public interface AudioRecordStartListener extends IDeviceEventListener {}
