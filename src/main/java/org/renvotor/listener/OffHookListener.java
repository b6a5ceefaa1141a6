/*
 * Device listener marker with no members beyond the inherited action.
 */
package org.renvotor.listener;

import org.renvotor.IDeviceEventListener;

public interface OffHookListener extends IDeviceEventListener {

}
