/*
 * User listener marker; it adds no methods to the action callback.
 */
package org.renvotor.listener;

import org.renvotor.IUserEventListener;

public interface DialListener extends IUserEventListener {

}
