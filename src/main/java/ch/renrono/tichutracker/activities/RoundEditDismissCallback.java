package ch.renrono.tichutracker.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Dialog callback that finishes the round with false passed to the activity.
 */
class RoundEditDismissCallback extends l {

	final RoundEditActivity activity;

	RoundEditDismissCallback(RoundEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(f dialog) {
		activity.finishRound(false);
	}
}
