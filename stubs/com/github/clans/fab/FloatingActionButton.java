/*
 * Stand-in for the floating action button library: a plain button with its word, shown and
 * hidden with optional animations.
 */
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.Button;

public class FloatingActionButton extends Button {

    private Animation showAnimation;
    private Animation hideAnimation;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowAnimation(Animation animation) {
        showAnimation = animation;
    }

    public void setHideAnimation(Animation animation) {
        hideAnimation = animation;
    }

    /** Shows the button. */
    public void show(boolean animate) {
        if (getVisibility() == VISIBLE)
            return;
        setVisibility(VISIBLE);
        if (animate && showAnimation != null)
            startAnimation(showAnimation);
    }

    /** Hides the button. */
    public void hide(boolean animate) {
        if (getVisibility() != VISIBLE)
            return;
        if (animate && hideAnimation != null)
            startAnimation(hideAnimation);
        setVisibility(INVISIBLE);
    }
}
