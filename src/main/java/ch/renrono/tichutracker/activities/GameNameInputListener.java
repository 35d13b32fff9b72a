package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.n;

/**
 * Input listener whose callback ignores each input change; the text is read later by the dialog
 * callback.
 */
class GameNameInputListener implements n {

    final GameActivity activity;

    GameNameInputListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(f dialog, CharSequence input) {

    }
}
