package ch.renrono.tichutracker.activities;

import android.view.View;

/**
 * Click handler that opens the game's edit dialog.
 */
class EditClickListener implements View.OnClickListener{
    final GameActivity activity;

    /**
     * Keeps the activity so each click reaches its edit dialog.
     */
    EditClickListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog();
    }
}
