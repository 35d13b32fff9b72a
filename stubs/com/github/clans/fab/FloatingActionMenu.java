/*
 * Stand-in for the floating action button library's menu: a menu button under the buttons the
 * layout puts in it, which show only while the menu is open.
 */
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {

    private final FloatingActionButton menuButton;
    private boolean opened;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuButton = new FloatingActionButton(context);
        menuButton.setText("Menu");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        showItems(false);
    }

    public void setOnMenuButtonClickListener(View.OnClickListener listener) {
        menuButton.setOnClickListener(listener);
    }

    /** Opens the menu when it is closed, and closes it when it is open. */
    public void toggle(boolean animate) {
        showItems(!opened);
    }

    /** Closes the menu. */
    public void close(boolean animate) {
        showItems(false);
    }

    /** Shows the menu; only its button is ever hidden here. */
    public void showMenu(boolean animate) {
        menuButton.show(animate);
    }

    /** Shows the menu button. */
    public void showMenuButton(boolean animate) {
        menuButton.show(animate);
    }

    /** Closes the menu and hides its button. */
    public void hideMenuButton(boolean animate) {
        close(animate);
        menuButton.hide(animate);
    }

    private void showItems(boolean open) {
        opened = open;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton)
                child.setVisibility(open ? VISIBLE : GONE);
        }
    }
}
