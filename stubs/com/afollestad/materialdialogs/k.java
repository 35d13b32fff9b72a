/*
 * Stand-in for the material dialogs library's builder under its short name: the same builder.
 */
package com.afollestad.materialdialogs;

import android.content.Context;

public class k extends MaterialDialog.Builder {

    public k(Context context) {
        super(context);
    }
}
