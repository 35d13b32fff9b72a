/*
 * Shows a list of Round objects as RecyclerView rows with each round's two totals and per-team
 * win, tichu and grand tichu flags. bindRow starts every flag grey with the plain win text, then
 * recolours it from the round's fields. Green marks a success, red a failure and blue a double
 * win. Rows are striped by bind position, and removeRound drops an entry from the shared list and
 * notifies the view.
 */
package ch.renrono.tichutracker.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.renrono.tichutracker.R;
import ch.renrono.tichutracker.database.Round;

import java.util.ArrayList;

public class RoundListAdapter extends RecyclerView.Adapter {

	private Context context;
	/**
	 * This is a raw list, so every element must be a Round, or the cast in bindRow throws
	 * ClassCastException.
	 */
	private ArrayList rounds;

	public RoundListAdapter(ArrayList modelData, Context ctx) {
		this.rounds = modelData;
		this.context = ctx;
	}

	@Override
	public int getItemCount() {
		return this.rounds.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createRow(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder row, int i) {
		// This cast holds because createRow only ever builds RoundRowHolder instances.
		bindRow((RoundRowHolder) row, i);
	}

	public void bindRow(RoundRowHolder ri, int position) {
		Round tmpRound = (Round) this.rounds.get(position);

		// The colours are looked up from resources on every bind.
		int blueColor = ContextCompat.getColor(this.context, R.color.round_flag_doublewin_dark);
		int greenColor = ContextCompat.getColor(this.context, R.color.round_flag_positive_dark);
		int redColor = ContextCompat.getColor(this.context, R.color.round_flag_negative_dark);
		int greyColor = ContextCompat.getColor(this.context, R.color.round_flag_disabled_dark);

		// These defaults stand when winner is neither 1 nor 2. In that case both flags show the
		// plain win text in grey.
		String winFlag1Str = this.context.getString(R.string.round_list_flag_win);
		String winFlag2Str = this.context.getString(R.string.round_list_flag_win);
		int winFlag1Color = greyColor;
		int winFlag2Color = greyColor;
		int tichuFlag1Color = greyColor;
		int grandeFlag1Color = greyColor;
		int tichuFlag2Color = greyColor;
		int grandeFlag2Color = greyColor;

		int score1Value = tmpRound.total1;
		int score2Value = tmpRound.total2;

		// set win flags
		switch (tmpRound.winner) {
			// When team 1 wins, its flag turns blue with the double-win text if double1 is 1, and
			// green with the win text otherwise. Team 2's flag stays grey.
			case 1:
				if (tmpRound.double1 == 1) {
					winFlag1Str = this.context.getString(R.string.round_list_flag_doublewin);
					winFlag1Color = blueColor;
				} else {
					winFlag1Str = this.context.getString(R.string.round_list_flag_win);
					winFlag1Color = greenColor;
				}
				winFlag2Str = this.context.getString(R.string.round_list_flag_win);
				winFlag2Color = greyColor;
				break;
			// Mirrors case 1 for team 2, using double2.
			case 2:
				if (tmpRound.double2 == 1) {
					winFlag2Str = this.context.getString(R.string.round_list_flag_doublewin);
					winFlag2Color = blueColor;
				} else {
					winFlag2Str = this.context.getString(R.string.round_list_flag_win);
					winFlag2Color = greenColor;
				}
				winFlag1Str = this.context.getString(R.string.round_list_flag_win);
				winFlag1Color = greyColor;
				break;
		}

		// set tichu flags
		if (tmpRound.tichu1Yes == 1)
			tichuFlag1Color = greenColor;
		else if (tmpRound.tichu1No == -1)
			tichuFlag1Color = redColor;
		// For each team, the tichu flag is green when the Yes field is 1 and red only when the No
		// field is -1. Yes is checked first, so a round with Yes 1 and No -1 shows green.
		if (tmpRound.tichu2Yes == 1)
			tichuFlag2Color = greenColor;
		else if (tmpRound.tichu2No == -1)
			tichuFlag2Color = redColor;

		// set grande tichu flags
		if (tmpRound.grandTichu1 == 1)
			grandeFlag1Color = greenColor;
		else if (tmpRound.grandTichu1 == -1)
			grandeFlag1Color = redColor;
		// Grand tichu uses one field per team: 1 gives green, -1 gives red, and any other value
		// leaves the flag grey.
		if (tmpRound.grandTichu2 == 1)
			grandeFlag2Color = greenColor;
		else if (tmpRound.grandTichu2 == -1)
			grandeFlag2Color = redColor;

		// update views
		ri.score1.setText(String.valueOf(score1Value));
		ri.score2.setText(String.valueOf(score2Value));
		ri.winFlag1.setText(winFlag1Str);
		ri.winFlag2.setText(winFlag2Str);
		ri.winFlag1.setTextColor(winFlag1Color);
		ri.winFlag2.setTextColor(winFlag2Color);

		// For the tichu and grand tichu views, only the colour is set here, never the text.
		ri.tichuFlag1.setTextColor(tichuFlag1Color);
		ri.tichuFlag2.setTextColor(tichuFlag2Color);
		ri.grandeFlag1.setTextColor(grandeFlag1Color);
		ri.grandeFlag2.setTextColor(grandeFlag2Color);

		// alternate the row background colors
		if ((position % 2) == 0)
			ri.rowLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.round_list_row_even));
		else
			ri.rowLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.background_floating_material_dark));
	}

	public RoundRowHolder createRow(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View item = inflater.inflate(R.layout.round_list_card_row, parent, false);
		// Round holders get no listener, and RoundRowHolder attaches no click listener, so these
		// rows take no taps from this adapter.
		RoundRowHolder viewHolder = new RoundRowHolder(item, this.context);
		return viewHolder;
	}

	/**
	 * Removes the entry from the same list the caller passed in, then notifies the view so only
	 * that row animates out. The position must be in range, or remove throws
	 * IndexOutOfBoundsException.
	 */
	public void removeRound(int position) {
		this.rounds.remove(position);
		this.notifyItemRemoved(position);
	}
}
