/*
 * When the dialog's positive button is pressed, passes the whole dialog to the game screen's
 * saveTeams.
 */
package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class GameActionCallback extends MaterialDialog.ButtonCallback {

	final GameActivity activity;

	GameActionCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		activity.saveTeams(dialog);
	}
}
