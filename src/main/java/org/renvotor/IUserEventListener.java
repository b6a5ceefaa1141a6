/*
 * Marker subtype of the event listener; declares no methods itself.
 */
package org.renvotor;

public interface IUserEventListener extends IEventListener {

}
