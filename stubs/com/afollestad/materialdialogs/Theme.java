/*
 * Stand-in for the material dialogs library's dialog theme.
 */
package com.afollestad.materialdialogs;

public enum Theme {
    DARK
}
