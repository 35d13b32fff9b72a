/*
 * Stand-in for the material dialogs library's input callback under its short name.
 */
package com.afollestad.materialdialogs;

public interface n {

    /** Gets the input field's text when the positive button is pressed. */
    void a(f dialog, CharSequence input);
}
