package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Dialog callback that copies the dialog's current input text into the team name at the stored
 * position.
 */
class GameNameCallback extends l {

	final GameActivity activity;
	final int position;

	GameNameCallback(GameActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void a(f dialog) {
		String text = dialog.f().getText().toString();
		activity.setTeamText(position, text);
	}
}
