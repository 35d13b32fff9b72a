/*
 * Holds the views of one game row and reports its clicks to a RowListener. The constructor reads
 * the delete mode once: in delete mode only the delete area takes taps, and otherwise the row
 * layout takes taps and long presses. onClick reads the mode again and reports the current adapter
 * position as either a delete or a row click.
 */
package ch.renrono.tichutracker.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.renrono.tichutracker.R;

public class GameRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public TextView score1;
	public TextView score2;
	public TextView team1;
	public TextView team2;
	public TextView date;

	public Context context;
	public RowListener listener;

	/**
	 * Set by GameListAdapter.bindRow each time the row is bound.
	 */
	long gameId;
	public RelativeLayout rowLayout;
	public RelativeLayout deleteLayout;

	public GameRowHolder(View itemView, Context context, RowListener listener) {
		super(itemView);

		this.context = context;
		this.listener = listener;

		this.rowLayout = (RelativeLayout) itemView.findViewById(R.id.gameListRowLayout);
		this.deleteLayout = (RelativeLayout) itemView.findViewById(R.id.gameListRowDelete);

		// check which mode is set for this row (normal / delete)
		if (listener.isDeleteMode()) {
			this.deleteLayout.setVisibility(View.VISIBLE);
			this.deleteLayout.setOnClickListener(this);
		} else {
			this.deleteLayout.setVisibility(View.GONE);
			this.rowLayout.setClickable(true);
			this.rowLayout.setOnClickListener(this);
			// Long presses are wired only in normal mode, so a row built in delete mode never
			// reports onRowLongClick.
			this.rowLayout.setOnLongClickListener(new GameRowLongClickListener(this, listener));
		}

		score1 = (TextView) itemView.findViewById(R.id.gameListRowScore1);
		score2 = (TextView) itemView.findViewById(R.id.gameListRowScore2);
		team1 = (TextView) itemView.findViewById(R.id.gameListRowTeam1);
		team2 = (TextView) itemView.findViewById(R.id.gameListRowTeam2);
		date = (TextView) itemView.findViewById(R.id.gameListCardDate);
	}

	@Override
	public void onClick(View view) {
		// The position is read at click time, so it follows rows that have shifted after inserts
		// or removals.
		int pos = this.getAdapterPosition();
		if (this.listener.isDeleteMode())
			this.listener.onDeleteClick(pos);
		else
			this.listener.onRowClick(pos);
	}
}
