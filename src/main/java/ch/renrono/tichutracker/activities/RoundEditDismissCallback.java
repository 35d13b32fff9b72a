/*
 * Positive-button callback that calls the round editor's finishRound with false as its argument.
 */
package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class RoundEditDismissCallback extends MaterialDialog.ButtonCallback {

	final RoundEditActivity activity;

	RoundEditDismissCallback(RoundEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		activity.finishRound(false);
	}
}
