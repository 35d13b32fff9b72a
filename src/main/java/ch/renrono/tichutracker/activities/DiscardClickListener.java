package ch.renrono.tichutracker.activities;

import android.view.View;

/**
 * Despite its name this opens the game's edit dialog.
 */
class DiscardClickListener implements View.OnClickListener{
    final GameActivity activity;

    DiscardClickListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog();
    }
}
