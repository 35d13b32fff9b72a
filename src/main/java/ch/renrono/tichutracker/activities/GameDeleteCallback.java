/*
 * Positive-button callback for a delete dialog. It keeps the list position given at construction
 * and passes it to the main screen's onDeleteClick.
 */
package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class GameDeleteCallback extends MaterialDialog.ButtonCallback {

	final MainActivity activity;
	final int position;

	GameDeleteCallback(MainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		activity.onDeleteClick(position);
	}
}
