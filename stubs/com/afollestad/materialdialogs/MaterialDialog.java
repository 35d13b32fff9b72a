/*
 * Stand-in for the material dialogs library, whose members no served version has under the
 * names the app calls: a framework AlertDialog with a title, content, an input field or a
 * custom view, and up to three buttons, the positive one running the builder's callbacks.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

public class MaterialDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /** Gets the dialog when its positive button is pressed. */
    public abstract static class ButtonCallback {

        public void onPositive(MaterialDialog dialog) {
        }
    }

    /** Gets the input field's text when the positive button is pressed. */
    public interface InputCallback {

        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private final ButtonCallback callback;
    private final InputCallback inputCallback;
    private EditText input;
    private View customView;

    MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK ? android.R.style.Theme_Material_Dialog_Alert : 0);
        callback = builder.callback;
        inputCallback = builder.inputCallback;
        if (builder.title != null)
            setTitle(builder.title);
        if (builder.content != null)
            setMessage(builder.content);
        if (builder.customLayout != 0) {
            customView = LayoutInflater.from(getContext()).inflate(builder.customLayout, null);
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(getContext());
                scroll.addView(customView);
                setView(scroll);
            } else {
                setView(customView);
            }
        } else if (builder.inputCallback != null) {
            input = new EditText(getContext());
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            setView(input);
        }
        if (builder.positive != null)
            setButton(BUTTON_POSITIVE, builder.positive, this);
        if (builder.neutral != null)
            setButton(BUTTON_NEUTRAL, builder.neutral, this);
        if (builder.negative != null)
            setButton(BUTTON_NEGATIVE, builder.negative, this);
    }

    /** The input field, or null when the dialog has none. */
    public EditText getInputEditText() {
        return input;
    }

    /** The custom view, or null when the dialog has none. */
    public View getCustomView() {
        return customView;
    }

    /** Every button closes the dialog; the positive one runs the callbacks first. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != BUTTON_POSITIVE)
            return;
        if (inputCallback != null)
            inputCallback.onInput(this, input.getText());
        if (callback != null)
            callback.onPositive(this);
    }

    public static class Builder {
        final Context context;
        CharSequence title, content, positive, neutral, negative, inputHint, inputPrefill;
        ButtonCallback callback;
        InputCallback inputCallback;
        Theme theme;
        int customLayout;
        boolean wrapInScroll;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int title) {
            return title(context.getText(title));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int content) {
            return content(context.getText(content));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int text) {
            return positiveText(context.getText(text));
        }

        public Builder positiveText(CharSequence text) {
            positive = text;
            return this;
        }

        public Builder neutralText(int text) {
            neutral = context.getText(text);
            return this;
        }

        public Builder negativeText(int text) {
            return negativeText(context.getText(text));
        }

        public Builder negativeText(CharSequence text) {
            negative = text;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /** An input field with this hint and text; its text goes to the callback on the positive button. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        /** A custom view inflated from this layout. */
        public Builder customView(int layout, boolean wrapInScrollView) {
            customLayout = layout;
            wrapInScroll = wrapInScrollView;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /** Builds the dialog and shows it. */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
