package ch.renrono.tichutracker.activities;

import android.view.View;

/**
 * Despite its name this starts undoing a round through undoRound.
 */
class CommitScoreClickListener implements View.OnClickListener{
    final GameActivity activity;

    CommitScoreClickListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.undoRound();
    }
}
