/*
 * Dialog callback that, on a positive answer, removes the last round by passing index
 * rounds.size() - 1 to GameActivity.removeRound.
 */
package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class UndoRoundDialogListener extends MaterialDialog.ButtonCallback {
    final GameActivity activity;

    UndoRoundDialogListener(GameActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.removeRound(activity.rounds.size()-1);
    }
}
