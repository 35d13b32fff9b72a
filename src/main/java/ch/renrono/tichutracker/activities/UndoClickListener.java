package ch.renrono.tichutracker.activities;

import android.view.View;

/**
 * Click handler that starts undoing the last round through undoRound.
 */
class UndoClickListener implements View.OnClickListener{
    final GameActivity activity;

    UndoClickListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the click. Any confirmation or "no rounds" message comes from undoRound.
        activity.undoRound();
    }
}
