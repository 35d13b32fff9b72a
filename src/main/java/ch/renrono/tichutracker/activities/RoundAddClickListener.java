/*
 * Click handler that asks the GameActivity it was given to open a new round through openNewRound.
 */
package ch.renrono.tichutracker.activities;

import android.view.View;

class RoundAddClickListener implements View.OnClickListener{
    final GameActivity activity;

    RoundAddClickListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openNewRound();
    }
}
