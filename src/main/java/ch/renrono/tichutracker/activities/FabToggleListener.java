package ch.renrono.tichutracker.activities;

import android.view.View;

/**
 * Click handler that opens or closes the game screen's menu FAB.
 */
class FabToggleListener implements View.OnClickListener{
    final GameActivity activity;

    FabToggleListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuFab.toggle(true);
    }
}
