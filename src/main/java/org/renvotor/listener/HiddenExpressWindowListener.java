/*
 * User listener marker with no members beyond the inherited action.
 */
package org.renvotor.listener;

import org.renvotor.IUserEventListener;

public interface HiddenExpressWindowListener extends IUserEventListener {

}
