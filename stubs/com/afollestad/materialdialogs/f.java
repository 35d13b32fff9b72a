/*
 * Stand-in for the material dialogs library's dialog type that the button callbacks receive:
 * the built dialog, whose buttons it wires.
 */
package com.afollestad.materialdialogs;

import android.content.DialogInterface;

public class f extends MaterialDialog implements DialogInterface.OnClickListener {

    private final l callback;
    private final n inputCallback;

    f(MaterialDialog.Builder builder) {
        super(builder);
        callback = builder.callback;
        inputCallback = builder.inputCallback;
        if (builder.positive != null)
            setButton(BUTTON_POSITIVE, builder.positive, this);
        if (builder.neutral != null)
            setButton(BUTTON_NEUTRAL, builder.neutral, this);
        if (builder.negative != null)
            setButton(BUTTON_NEGATIVE, builder.negative, this);
    }

    /** Every button closes the dialog; the positive one runs the callbacks first. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != BUTTON_POSITIVE)
            return;
        if (inputCallback != null)
            inputCallback.a(this, input.getText());
        if (callback != null)
            callback.a(this);
    }
}
