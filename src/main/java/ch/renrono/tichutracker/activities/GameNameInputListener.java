/*
 * Input callback that holds the game screen, but its onInput ignores both the dialog and the typed
 * text.
 */
package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class GameNameInputListener implements MaterialDialog.InputCallback {

    final GameActivity activity;

    GameNameInputListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {

    }
}
