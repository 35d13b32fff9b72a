/*
 * Shows the main screen's add button with an animation, then sets its show and hide animations to
 * the scale-up and scale-down resources. The reveal itself still uses whatever animation was set
 * before this runs.
 */
package ch.renrono.tichutracker.activities;

import android.view.animation.AnimationUtils;

import ch.renrono.tichutracker.R;

class FabRevealRunnable implements Runnable {

    final MainActivity activity;

    FabRevealRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addFab.show(true);
        activity.addFab.setShowAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_scale_up));
        activity.addFab.setHideAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_scale_down));
    }
}
