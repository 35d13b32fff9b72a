/*
 * Looks up and holds the views of one round row for RoundListAdapter.bindRow to fill. These are
 * the two scores, the tichu, grand tichu and win flags for each team, and the row layout it
 * stripes.
 */
package ch.renrono.tichutracker.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.renrono.tichutracker.R;

public class RoundRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public TextView score1, score2;
	public TextView tichuFlag1, grandeFlag1, winFlag1, tichuFlag2, grandeFlag2, winFlag2;

	public Context context;

	public RelativeLayout rowLayout;

	public RoundRowHolder(View itemView, Context ctx) {
		super(itemView);
		this.context = ctx;

		// Each lookup needs its id in the inflated round_list_card_row layout. A missing id leaves
		// the field null, and bindRow then fails with a NullPointerException.
		this.rowLayout = (RelativeLayout) itemView.findViewById(R.id.roundListCardRowLayout);
		score1 = (TextView) itemView.findViewById(R.id.roundListCardScore1);
		score2 = (TextView) itemView.findViewById(R.id.roundListCardScore2);
		tichuFlag1 = (TextView) itemView.findViewById(R.id.roundListTichuFlag1);
		grandeFlag1 = (TextView) itemView.findViewById(R.id.roundListGrandeFlag1);
		winFlag1 = (TextView) itemView.findViewById(R.id.roundListWinFlag1);
		tichuFlag2 = (TextView) itemView.findViewById(R.id.roundListTichuFlag2);
		grandeFlag2 = (TextView) itemView.findViewById(R.id.roundListGrandeFlag2);
		winFlag2 = (TextView) itemView.findViewById(R.id.roundListWinFlag2);
	}

	/**
	 * The body is empty, and the constructor does not attach the holder as a click listener.
	 */
	@Override
	public void onClick(View view) {
	}
}
