package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Deletes the current game from the database and then closes the activity; the order keeps the
 * game id readable until finish.
 */
class LeaveGameCallback extends l {

	final GameActivity activity;

	LeaveGameCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(f dialog) {
		this.activity.database.deleteGame(this.activity.gameId);
		this.activity.finish();
	}
}
