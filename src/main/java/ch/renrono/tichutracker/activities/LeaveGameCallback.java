/*
 * On the positive button, deletes the game screen's current game from its database by gameId, then
 * closes that screen with finish.
 */
package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class LeaveGameCallback extends MaterialDialog.ButtonCallback {

	final GameActivity activity;

	LeaveGameCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		this.activity.database.deleteGame(this.activity.gameId);
		this.activity.finish();
	}
}
