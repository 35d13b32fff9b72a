package ch.renrono.tichutracker.activities;

/**
 * Dialog callback that removes the last round of the game; with an empty rounds list the index
 * passed is -1.
 */
class UndoRoundDialogListener extends com.afollestad.materialdialogs.l {
    final GameActivity activity;

    UndoRoundDialogListener(GameActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        activity.removeRound(activity.rounds.size()-1);
    }
}
