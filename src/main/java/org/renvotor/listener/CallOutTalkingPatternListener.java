/*
 * Joins the DTMF key and hang-up listener types; declares nothing new.
 */
package org.renvotor.listener;

public interface CallOutTalkingPatternListener extends DTMFKeyListener,
    HangUpListener {

}
