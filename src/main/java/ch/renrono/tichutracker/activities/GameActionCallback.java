package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Dialog callback that hands the whole dialog to the activity so it can save both teams.
 */
class GameActionCallback extends l {

	final GameActivity activity;

	GameActionCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(f dialog) {
		activity.saveTeams(dialog);
	}
}
