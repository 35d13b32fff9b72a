/*
 * Displays one game as a list of its rounds, with team names, player names and running totals, and
 * keeps the game's database row in step with each change. onCreate either inserts a new game or
 * loads an existing one, then loads its rounds into the rounds list handed to the
 * RoundListAdapter. New rounds come back from RoundEditActivity as a round ID, which
 * onActivityResult reads from the database and appends. After each add or removal, updateTotals
 * recomputes both sums from the rounds and saves them to the game. Single team and player fields
 * can be edited only after showEditDialog has switched on edit mode.
 */
package ch.renrono.tichutracker.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ch.renrono.tichutracker.R;
import ch.renrono.tichutracker.adapters.RoundListAdapter;
import ch.renrono.tichutracker.database.DatabaseHelper;
import ch.renrono.tichutracker.database.Game;
import ch.renrono.tichutracker.database.Round;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;

/**
 * Shows a single game with its rounds and totals.
 */
public class GameActivity extends AppCompatActivity {
    DatabaseHelper database;
    /**
     * Raw list of Round objects loaded from the database and passed to the adapter; a round's
     * index here is its position in the displayed list.
     */
    ArrayList rounds;
    long gameId;
    private TextView team1Total;
    FloatingActionMenu menuFab;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView roundList;
    private RoundListAdapter roundAdapter;
    int scrollThreshold = 4;
    private Handler handler = new Handler();
    private FloatingActionButton addFab;
    private TextView team2Total;
    private TextView team1Name;
    private TextView team2Name;
    private TextView team1Players;
    private TextView team2Players;
    private Game game;
    private RelativeLayout settingsBar;
    private SharedPreferences preferences;
    private FloatingActionButton editFab;
    private FloatingActionButton undoFab;
    /**
     * False from onCreate until showEditDialog sets it; editField does nothing and the accept-edit
     * menu entry stays hidden while it is false.
     */
    private boolean editMode;
    private boolean playersVisible;

    /**
     * Removes the given round visually from the list and from the database.
     *
     * @param position The position of the round to remove.
     */
    public void removeRound(int position) {
        // The round is fetched by position before the adapter removes it, so the position still
        // points at the round whose ID is deleted.
        this.database.deleteRound(((Round) this.rounds.get(position)).roundId);
        this.roundAdapter.removeRound(position);
        // Totals are recomputed from the rounds left, and the game row is saved again.
        this.updateTotals();
        // Rebuilding the menu reruns onPrepareOptionsMenu so the entry's visibility follows
        // editMode.
        this.invalidateOptionsMenu();
        this.addFab.show(true);
    }

    public void setTeamText(int viewId, String text) {
        // An empty input is replaced by the placeholder string, so the label is never blank and
        // the placeholder is what gets stored.
        if (text.equals("")) {
            text = this.getString(R.string.word_empty);
        }
        // Maps the view ID to the matching Game field; any other ID changes no field but still
        // sets the view's text and saves the game.
        switch (viewId) {
            case R.id.gameViewTeam1:
                this.game.team1Name = text;
                break;
            case R.id.gameViewTeam2:
                this.game.team2Name = text;
                break;
            case R.id.gameViewPlayers1:
                this.game.team1Players = text;
                break;
            case R.id.gameViewPlayers2:
                this.game.team2Players = text;
                break;
        }

        ((TextView) this.findViewById(viewId)).setText(text);
        // Saves on every single field change, so each edit is persisted without a separate save
        // step.
        this.database.updateGame(this.game);
    }

    /**
     * Reads the four edit fields of the dialog built in showEditDialog; each value goes through
     * setTeamText, which may replace an empty entry with the placeholder and overwrite the
     * assignment just made.
     */
    public void saveTeams(MaterialDialog dialog) {
        View root = dialog.getCustomView();
        EditText teamview1 = (EditText) root.findViewById(R.id.gameEditTeam1);
        EditText teamview2 = (EditText) root.findViewById(R.id.gameEditTeam2);
        EditText playerview1 = (EditText) root.findViewById(R.id.gameEditPlayers1);
        EditText playerview2 = (EditText) root.findViewById(R.id.gameEditPlayers2);
        this.game.team1Name = teamview1.getText().toString();
        this.setTeamText(R.id.gameViewTeam1, this.game.team1Name);
        this.game.team2Name = teamview2.getText().toString();
        this.setTeamText(R.id.gameViewTeam2, this.game.team2Name);
        this.game.team1Players = playerview1.getText().toString();
        this.setTeamText(R.id.gameViewPlayers1, this.game.team1Players);
        this.game.team2Players = playerview2.getText().toString();
        this.setTeamText(R.id.gameViewPlayers2, this.game.team2Players);
        this.database.updateGame(this.game);
    }

    /**
     * Only reacts in edit mode; the dialog is prefilled with the tapped view's current text, and
     * its callback gets the view ID so the matching field can be updated.
     */
    public void editField(View view) {
        if (this.editMode) {
            int id = view.getId();
            String fieldtext = "";
            String currentText = "";
            // If the view is not a TextView, the cast fails and the dialog starts empty instead of
            // crashing.
            try {
                currentText = ((TextView) view).getText().toString();
            } catch (Exception ignored) {
            }

            // Builds the dialog's content label from the team or players prompt plus the team
            // number, e.g. the team prompt followed by "2" for the second team; other IDs leave it
            // empty.
            switch (id) {
                case R.id.gameViewTeam1:
                    fieldtext = this.getString(R.string.dialog_edit_team) + "1";
                    break;
                case R.id.gameViewTeam2:
                    fieldtext = this.getString(R.string.dialog_edit_team) + "2";
                    break;
                case R.id.gameViewPlayers1:
                    fieldtext = this.getString(R.string.dialog_edit_players) + "1";
                    break;
                case R.id.gameViewPlayers2:
                    fieldtext = this.getString(R.string.dialog_edit_players) + "2";
                    break;
            }
            new MaterialDialog.Builder(this)
                    .title(this.getString(R.string.dialog_edit_field)).content(fieldtext)
                    .positiveText(this.getString(R.string.action_accept)).negativeText(this.getString(R.string.action_cancel))
                    .input("", currentText, new GameNameInputListener(this))
                    .callback(new GameNameCallback(this, id)).theme(Theme.DARK).show();
        }
    }

    /**
     * Opens the round editor for a new round.
     */
    public void openNewRound() {
        // The game is saved before leaving, so its current names and totals are in the database
        // while the round editor runs.
        this.menuFab.close(true);
        this.database.updateGame(this.game);
        Intent intent = new Intent(GameActivity.this, RoundEditActivity.class);
        intent.putExtra("gameID", this.gameId);
        // Passes the zero-based index of the next round: with three rounds stored, the new round
        // gets 3.
        intent.putExtra("roundNo", this.rounds.size());
        this.startActivityForResult(intent, 0);
    }

    public void showEditDialog() {
        // The edit button enters edit mode: single fields become editable and the menu entry shows.
        this.editMode = true;
        this.invalidateOptionsMenu();
        // Accept goes to a GameActionCallback built with this activity; cancel is a neutral
        // button.
        MaterialDialog editdialog = new MaterialDialog.Builder(this)
                .customView(R.layout.game_edit_dialog, true)
                .positiveText(R.string.action_accept)
                .neutralText(R.string.action_cancel)
                .callback(new GameActionCallback(this))
                .build();
        View root = editdialog.getCustomView();
        EditText teamview1 = (EditText) root.findViewById(R.id.gameEditTeam1);
        EditText teamview2 = (EditText) root.findViewById(R.id.gameEditTeam2);
        EditText playerview1 = (EditText) root.findViewById(R.id.gameEditPlayers1);
        EditText playerview2 = (EditText) root.findViewById(R.id.gameEditPlayers2);

        // The fields are prefilled from the in-memory game so the user edits the current values.
        teamview1.setText(this.game.team1Name);
        teamview2.setText(this.game.team2Name);
        playerview1.setText(this.game.team1Players);
        playerview2.setText(this.game.team2Players);
        editdialog.show();
    }

    public void confirmDelete() {
        MaterialDialog.Builder gameDelete = new MaterialDialog.Builder(this)
                .positiveText(R.string.action_yes).negativeText(R.string.action_no)
                .content(this.getString(R.string.game_delete_dialog))
                .callback(new LeaveGameCallback(this));
        gameDelete.show();
    }

    public void undoRound() {
        // Asks for confirmation only when there is a round to undo; with an empty list it shows a
        // short toast instead.
        if (GameActivity.this.rounds.size() != 0) {
            new MaterialDialog.Builder(this)
                    .content(this.getString(R.string.action_query_undo_round))
                    .positiveText(this.getString(R.string.action_yes)).negativeText(this.getString(R.string.action_no))
                    .callback(new UndoRoundDialogListener(this)).show();

        } else {
            Toast.makeText(this.currentContext(), R.string.action_no_rounds_to_remove, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sums each team's round totals, e.g. rounds (100, 0) and (25, 75) give 125 and 75, shows them
     * and stores them on the game; with no list both totals are 0.
     */
    public void updateTotals() {
        if (this.rounds != null) {
            int total1 = 0;
            int total2 = 0;
            for (Round item : (ArrayList<Round>) this.rounds) {
                total1 += item.total1;
                total2 += item.total2;
            }
            this.team1Total.setText(String.valueOf(total1));
            this.team2Total.setText(String.valueOf(total2));
            game.team1Total = total1;
            game.team2Total = total2;
        } else {
            this.team1Total.setText(String.valueOf(0));
            this.team2Total.setText(String.valueOf(0));
            game.team1Total = 0;
            game.team2Total = 0;
        }
        // The game row is written on every recompute, so the stored totals always match the
        // displayed ones.
        database.updateGame(game);

    }

    /**
     * Gives the activity's Context to code that needs one, such as the toast in undoRound.
     */
    public Context currentContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result of RoundEditActivity started by openNewRound; the returned round ID
        // defaults to -1 if the extra is missing.
        if (resultCode == RESULT_OK) {
            long id = data.getLongExtra(this.getString(R.string.game_intent_roundID), -1);
            Round round = database.getRound(id);
            int nextId = this.rounds.size();
            // Appends at the end, and the same index is passed to notifyItemInserted so the
            // adapter animates exactly one new row.
            this.rounds.add(nextId, round);
            this.roundAdapter.notifyItemInserted(nextId);
            this.menuFab.showMenu(true);
            this.updateTotals();
            this.invalidateOptionsMenu();
        }
        // Scrolls to the newest round whether or not a round was added.
        if (rounds.size() > 0) {
            this.roundList.scrollToPosition(rounds.size() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme must be set before setContentView so the layout is inflated with it; a missing
        // or unknown value falls back to the RY theme.
        String theme = this.preferences.getString(this.getString(R.string.key_theme), "ry");
        switch (theme) {
            case "ry":
                this.setTheme(R.style.AppTheme_RY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_ry_primary_color_dark));
                break;
            case "br":
                this.setTheme(R.style.AppTheme_BR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_br_primary_color_dark));
                break;
            default:
                this.setTheme(R.style.AppTheme_RY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_ry_primary_color_dark));
                break;
        }
        this.playersVisible=false;
        this.editMode=false;

        this.database = new DatabaseHelper(this);
        this.setContentView(R.layout.activity_game);

        Intent intent = this.getIntent();
        // Any newGame extra other than -1 creates a fresh game row; otherwise the game is looked
        // up by the gameID extra, with -1 if absent.
        if (intent.getIntExtra(this.getString(R.string.game_intent_newGame), -1) != -1) {
            long id = this.database.insertGame();
            this.game = this.database.getGame(id);
        } else {
            this.game = this.database.getGame(intent.getLongExtra(this.getString(R.string.game_intent_gameID), -1));
        }
        this.gameId = this.game.id;
        this.rounds = this.database.getRoundsForGame(this.game.id);

        this.roundList = (RecyclerView) this.findViewById(R.id.gameViewRoundRecycler);
        this.roundList.setHasFixedSize(true);

        this.layoutManager = new LinearLayoutManager(this);
        this.roundList.setLayoutManager(this.layoutManager);

        this.roundAdapter = new RoundListAdapter(this.rounds, this);
        this.roundList.setAdapter(this.roundAdapter);
        // Scrolls to the last round so the latest scores are visible on open.
        if (this.rounds.size() > 0)
            this.roundList.scrollToPosition(this.rounds.size() - 1);

        this.menuFab = (FloatingActionMenu) findViewById(R.id.gameMenuFAB);
        this.menuFab.setOnMenuButtonClickListener(new FabToggleListener(this));
        this.addFab = (FloatingActionButton) findViewById(R.id.gameFABadd);
        this.addFab.setOnClickListener(new RoundAddClickListener(this));

        this.editFab = (FloatingActionButton) this.findViewById(R.id.gameFABedit);
        this.editFab.setOnClickListener(new EditClickListener(this));
        this.undoFab = (FloatingActionButton) this.findViewById(R.id.gameFABundo);
        this.undoFab.setOnClickListener(new UndoClickListener(this));

        this.roundList.addOnScrollListener(new MenuFabScrollListener(this));
        this.settingsBar = (RelativeLayout) this.findViewById(R.id.gameViewSettingsBar);
        this.team1Name = (TextView) this.findViewById(R.id.gameViewTeam1);
        this.team1Players = (TextView) this.findViewById(R.id.gameViewPlayers1);
        this.team1Total = (TextView) this.findViewById(R.id.gameViewTotal1);
        this.team2Name = (TextView) this.findViewById(R.id.gameViewTeam2);
        this.team2Players = (TextView) this.findViewById(R.id.gameViewPlayers2);
        this.team2Total = (TextView) this.findViewById(R.id.gameViewTotal2);

        // Shows the stored values first; updateTotals below then replaces the totals with sums
        // computed from the loaded rounds.
        this.team1Name.setText(this.game.team1Name);
        this.team1Players.setText(this.game.team1Players);
        this.team1Total.setText(String.valueOf(this.game.team1Total));
        this.team2Name.setText(this.game.team2Name);
        this.team2Players.setText(this.game.team2Players);
        this.team2Total.setText(String.valueOf(this.game.team2Total));

        // The player bar starts hidden, since playersVisible was just set to false.
        if(this.playersVisible) {
            this.findViewById(R.id.gameViewPlayerBar).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.gameViewPlayerBar).setVisibility(View.GONE);
        }

        this.updateTotals();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        int id = item.getItemId();
        if (id == R.id.action_accept_edit_game) {
            this.showEditDialog();
        } else if (id == R.id.action_delete_game) {
            this.confirmDelete();

        } else if (id == R.id.action_show_statistics) {
            this.openStatistics();
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The accept-edit entry is visible only in edit mode; invalidateOptionsMenu triggers this
        // after editMode changes.
        MenuItem item = menu.findItem(R.id.action_accept_edit_game);
        item.setVisible(this.editMode);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The statistics screen receives the game ID under the same "gameID" key used by openNewRound.
     */
    public void openStatistics() {
        Intent statsIntent = new Intent(this, StatisticActivity.class);
        statsIntent.putExtra("gameID", this.gameId);
        this.startActivity(statsIntent);
    }

    /**
     * Flips player-name visibility; when hidden, the show control is visible and enabled, and when
     * shown it is made invisible (still taking space) and disabled.
     */
    public void togglePlayerNames(View view) {
        this.playersVisible=!this.playersVisible;
        if(!this.playersVisible) {
            this.findViewById(R.id.gameViewPlayerBar).setVisibility(View.GONE);
            this.findViewById(R.id.gameViewPlayerShow).setVisibility(View.VISIBLE);

            this.findViewById(R.id.gameViewPlayerShow).setEnabled(true);
        } else {
            this.findViewById(R.id.gameViewPlayerBar).setVisibility(View.VISIBLE);
            this.findViewById(R.id.gameViewPlayerShow).setVisibility(View.INVISIBLE);

            this.findViewById(R.id.gameViewPlayerShow).setEnabled(false);
        }
    }
}
