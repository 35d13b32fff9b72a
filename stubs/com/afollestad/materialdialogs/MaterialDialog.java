/*
 * Stand-in for the material dialogs library, whose short-named members no served version has: a
 * framework AlertDialog with a title, content, an input field or a custom view, and up to three
 * buttons, the positive one running the builder's callback.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

public class MaterialDialog extends AlertDialog {

    EditText input;
    View customView;

    MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK ? android.R.style.Theme_Material_Dialog_Alert : 0);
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
    }

    /** The input field, or null when the dialog has none. */
    public EditText f() {
        return input;
    }

    /** The custom view, or null when the dialog has none. */
    public View g() {
        return customView;
    }

    public static class Builder {
        final Context context;
        CharSequence title, content, positive, neutral, negative;
        String inputHint, inputPrefill;
        l callback;
        n inputCallback;
        Theme theme;
        int customLayout;
        boolean wrapInScroll;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder a(int title) {
            return a(context.getText(title));
        }

        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder b(int content) {
            return b(context.getText(content));
        }

        public Builder b(CharSequence content) {
            this.content = content;
            return this;
        }

        /** The positive button's text. */
        public Builder c(int text) {
            return c(context.getText(text));
        }

        public Builder c(CharSequence text) {
            positive = text;
            return this;
        }

        /** The neutral button's text. */
        public Builder d(int text) {
            neutral = context.getText(text);
            return this;
        }

        /** The negative button's text. */
        public Builder e(int text) {
            return e(context.getText(text));
        }

        public Builder e(CharSequence text) {
            negative = text;
            return this;
        }

        public Builder a(l callback) {
            this.callback = callback;
            return this;
        }

        /** An input field with this hint and text; its text goes to the callback on the positive button. */
        public Builder a(String hint, String prefill, n callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public Builder a(Theme theme) {
            this.theme = theme;
            return this;
        }

        /** A custom view inflated from this layout. */
        public Builder a(int layout, boolean wrapInScroll) {
            customLayout = layout;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        /** Builds the dialog. */
        public MaterialDialog e() {
            return new f(this);
        }

        /** Builds the dialog and shows it. */
        public MaterialDialog f() {
            MaterialDialog dialog = e();
            dialog.show();
            return dialog;
        }
    }
}
