/*
 * Turns each seek bar position into the two teams' round scores, then recomputes the round totals
 * and redraws the editor.
 */
package ch.renrono.tichutracker.activities;

import android.widget.SeekBar;

class ScoreSeekListener implements SeekBar.OnSeekBarChangeListener {

	final RoundEditActivity activity;
	int progress;

	ScoreSeekListener(RoundEditActivity activity) {
		this.activity = activity;
		// At 15, the formula in onProgressChanged gives both teams 50.
		progress = 15;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int prog, boolean fromUser) {
		// Each step moves five points from one team to the other, and the pair always sums to 100.
		// For example, prog 15 gives 50 and 50, prog 0 gives 125 and -25, and prog 30 gives -25
		// and 125.
		activity.round.score1 = (30 - prog) * 5 - 25;
		activity.round.score2 = (prog) * 5 - 25;
		activity.round.updateTotals();
		activity.refreshViews();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// do nothing
	}
}
