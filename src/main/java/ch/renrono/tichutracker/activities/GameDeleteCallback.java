package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Dialog callback that deletes the game at the stored list position once the dialog is confirmed.
 */
class GameDeleteCallback extends l {

	final MainActivity activity;
	final int position;

	GameDeleteCallback(MainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void a(f dialog) {
		super.a(dialog);
		activity.onDeleteClick(position);
	}
}
