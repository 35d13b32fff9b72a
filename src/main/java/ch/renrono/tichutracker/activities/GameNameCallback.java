/*
 * On the positive button, reads the text in the dialog's input field and passes it, with the
 * position given at construction, to the game screen's setTeamText.
 */
package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class GameNameCallback extends MaterialDialog.ButtonCallback {

	final GameActivity activity;
	final int position;

	GameNameCallback(GameActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		String text = dialog.getInputEditText().getText().toString();
		activity.setTeamText(position, text);
	}
}
