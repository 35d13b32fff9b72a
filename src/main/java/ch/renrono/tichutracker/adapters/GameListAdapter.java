/*
 * Shows a list of Game objects as RecyclerView rows. onCreateViewHolder inflates a game row and
 * builds a GameRowHolder that shares the adapter's context and RowListener. onBindViewHolder then
 * fills that holder with the game's id, team names, totals and formatted date. The list is kept by
 * reference, not copied, so it is the same list the caller passed in.
 */
package ch.renrono.tichutracker.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.renrono.tichutracker.R;
import ch.renrono.tichutracker.activities.MainActivity;
import ch.renrono.tichutracker.database.Game;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter {

	private Context context;
	/**
	 * This is a raw list, so every element must be a Game, or the cast in bindRow throws
	 * ClassCastException.
	 */
	private ArrayList games;
	private RowListener listener;

	public GameListAdapter(ArrayList modelData, Context context, RowListener listener) {
		this.games = modelData;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return this.games.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createRow(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder row, int i) {
		// This cast holds because createRow only ever builds GameRowHolder instances.
		bindRow((GameRowHolder) row, i);
	}

	public void bindRow(GameRowHolder ri, int position) {
		Game tmpGame = (Game) this.games.get(position);

		// The id is kept on the holder so the row stays tied to the game it shows.
		ri.gameId = tmpGame.id;
		ri.score1.setText(String.valueOf(tmpGame.team1Total));
		ri.score2.setText(String.valueOf(tmpGame.team2Total));
		ri.team1.setText(tmpGame.team1Name);
		ri.team2.setText(tmpGame.team2Name);
		// Uses HH, a 24-hour clock, so 14:30 shows as 14:30.
		String sdate = MainActivity.formatDate(tmpGame.date, "dd.MM.yyyy HH:mm");
		ri.date.setText(sdate);

		// Stripes rows by getAdapterPosition rather than the position argument. Even positions get
		// the even-row colour, and odd positions get the dark floating background.
		if ((ri.getAdapterPosition() % 2) == 0)
			ri.rowLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.round_list_row_even));
		else
			ri.rowLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.background_floating_material_dark));
	}

	public GameRowHolder createRow(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View item = inflater.inflate(R.layout.game_list_row, parent, false);
		// The holder reads listener.isDeleteMode in its constructor. The row's click wiring is
		// therefore fixed when the holder is created, not when it is bound.
		GameRowHolder viewHolder = new GameRowHolder(item, this.context, this.listener);
		return viewHolder;
	}
}
