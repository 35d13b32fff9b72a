/*
 * Reports a long press on a game row to the RowListener, using the row's current adapter position.
 * It returns true to consume the press.
 */
package ch.renrono.tichutracker.adapters;

import android.view.View;

class GameRowLongClickListener implements View.OnLongClickListener {

	final GameRowHolder row;
	final RowListener listener;

	GameRowLongClickListener(GameRowHolder row, RowListener listener) {
		this.row = row;
		this.listener = listener;
	}

	@Override
	public boolean onLongClick(View v) {
		this.listener.onRowLongClick(row.getAdapterPosition());
		return true;
	}
}
