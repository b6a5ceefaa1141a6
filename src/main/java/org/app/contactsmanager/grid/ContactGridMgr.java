/*
 * Declares a runnable class whose main method returns immediately without doing anything.
 */
package org.app.contactsmanager.grid;

public class ContactGridMgr {

    public static void main(String[] args) {
    }

}
