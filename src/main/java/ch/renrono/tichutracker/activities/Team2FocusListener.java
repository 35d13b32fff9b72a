/*
 * When the second team's score field loses focus, passes its text to the round editor's applyScore
 * as team 2. Gaining focus does nothing.
 */
package ch.renrono.tichutracker.activities;

import android.view.View;
import android.widget.EditText;

class Team2FocusListener implements View.OnFocusChangeListener {

	final RoundEditActivity activity;

	Team2FocusListener(RoundEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String text = ((EditText) v).getText().toString();
			activity.applyScore(2, text);
		}
	}
}
