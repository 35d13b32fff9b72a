/*
 * Lists all stored games, newest handling left to the database query, and opens GameActivity
 * either to create a game or to show a tapped one. The GameListAdapter receives the games list and
 * this activity as its RowListener, so row taps, long taps and delete taps come back through
 * onRowClick, onRowLongClick and onDeleteClick. A long tap asks for confirmation through a
 * GameDeleteCallback. The list is reloaded from the database in onResume, which is how changes
 * made in GameActivity appear on return.
 */
package ch.renrono.tichutracker.activities;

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

import ch.renrono.tichutracker.R;
import ch.renrono.tichutracker.adapters.GameListAdapter;
import ch.renrono.tichutracker.adapters.RowListener;
import ch.renrono.tichutracker.database.DatabaseHelper;
import ch.renrono.tichutracker.database.Game;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements RowListener {
    private DatabaseHelper database;
    private ArrayList games;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private GameListAdapter adapter;
    private boolean loaded;
    FloatingActionButton addFab;
    int scrollThreshold = 4;

    /**
     * Formats a millisecond timestamp with the given SimpleDateFormat pattern in the default
     * locale and time zone, e.g. pattern "HH:mm" yields hour and minute.
     */
    public static String formatDate(long timeInMillis, String dateFormat) {
        SimpleDateFormat pattern = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        return pattern.format(c.getTime());
    }

    @Override
    public void onRowLongClick(final int index) {
        new MaterialDialog.Builder(MainActivity.this)
                .title(R.string.home_delete_game_dialog)
                .positiveText(R.string.action_yes).negativeText(R.string.action_no)
                .callback(new GameDeleteCallback(this, index)).show();
    }

    /**
     * The newGame extra with value 1 makes GameActivity insert a new game instead of loading one.
     */
    public void addNewGame(View v) {
        Intent intent = new Intent(MainActivity.this, GameActivity.class);
        intent.putExtra(MainActivity.this.getString(R.string.game_intent_newGame), 1);
        MainActivity.this.startActivityForResult(intent, 0);
    }


    @Override
    public void onDeleteClick(int index) {
        // Deletes the row by the game's ID first, then drops it from the list so later indices
        // shift down by one.
        this.database.deleteGame(((Game) this.games.get(index)).id);
        this.games.remove(index);
        this.adapter.notifyDataSetChanged();
        this.refreshList();
    }

    @Override
    public void onRowClick(int index) {
        Intent intent = new Intent(MainActivity.this, GameActivity.class);
        intent.putExtra(MainActivity.this.getString(R.string.game_intent_gameID), ((Game) this.games.get(index)).id);
        MainActivity.this.startActivityForResult(intent, 0);
    }


    @Override
    public boolean isDeleteMode() {
        // Reports the loaded flag, which onCreate sets to false.
        return this.loaded;
    }

    /**
     * Nothing to handle here: onResume reloads the whole list when the user comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Do Nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme is chosen before setContentView so the layout inflates with it; unknown values
        // fall back to RY.
        String theme = sharedPref.getString(this.getString(R.string.key_theme), "ry");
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
        this.setContentView(R.layout.activity_main);


        this.database = new DatabaseHelper(this);

        this.loaded = false;
        this.games = this.database.getAllGames(true);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.gameList);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);

        this.adapter = new GameListAdapter(this.games, this, this);
        this.recyclerView.setAdapter(adapter);


        this.addFab = (FloatingActionButton) this.findViewById(R.id.mainFAB);
        // The add button is revealed by a FabRevealRunnable posted 300 ms after creation.
        new Handler().postDelayed(new FabRevealRunnable(this), 300);
        this.recyclerView.addOnScrollListener(new AddFabScrollListener(this));

        this.findViewById(R.id.gameListLayout).bringToFront();

        if (this.games.size() > 0)
            this.recyclerView.scrollToPosition(0);
        this.refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.refreshList();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        int id = item.getItemId();
        if (id == R.id.main_action_settings) {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            this.startActivity(settingsIntent);
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    public void refreshList() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the existing list in place rather than replacing the field, keeping the same
        // object that was given to the adapter, then notifies it of the change.
        ArrayList list = this.database.getAllGames(true);
        this.games.clear();
        this.games.addAll(list);
        this.adapter.notifyDataSetChanged();
        if (this.games.size() > 0)
            this.recyclerView.scrollToPosition(0);
    }

}
