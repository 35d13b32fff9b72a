/*
 * Stand-in for the material dialogs library's button callback under its short name.
 */
package com.afollestad.materialdialogs;

public abstract class l {

    /** Runs when the positive button is pressed. */
    public void a(f dialog) {
    }
}
