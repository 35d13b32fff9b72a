/*
 * Shows a line chart of each team's running score and a table of per-team counts for one game.
 * onCreate applies the theme, loads the game named by the "gameID" extra and styles the chart. It
 * then calls buildChartData and updateStats, which each read the game's rounds again from
 * DatabaseHelper. The chart is for display only, with touch turned off.
 */
package ch.renrono.tichutracker.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import ch.renrono.tichutracker.R;
import ch.renrono.tichutracker.database.DatabaseHelper;
import ch.renrono.tichutracker.database.Game;
import ch.renrono.tichutracker.database.Round;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

public class StatisticActivity extends AppCompatActivity {
    private DatabaseHelper gameDatabase;
    /**
     * Taken from the "gameID" extra, 0 when absent.
     */
    private long gameId;
    /**
     * Loaded in onCreate before buildChartData and updateStats, which read its team names and
     * totals.
     */
    private Game game;
    private SharedPreferences prefs;
    private LineChart chart;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_statistic, menu);
        return true;
    }

    /**
     * Point i is the sum of the first i rounds' totals, with an extra starting point 0 at x index
     * 0. Example: rounds with totals 50/50 and 125/-25 give team 1 the points 0, 50, 175 and team
     * 2 the points 0, 50, 25, labelled "0", "1", "2".
     */
    public LineData buildChartData(){

        ArrayList<Round> rounds = gameDatabase.getRoundsForGame(gameId);
        ArrayList<Entry> pointsTeam1 ;
        ArrayList<Entry> pointsTeam2 ;
        ArrayList<String> xLabels;

        // The capacity is only a hint; the list ends up with one more label than there are rounds.
        xLabels = new ArrayList<String>(rounds.size());
        pointsTeam1 = new ArrayList<>();
        pointsTeam2 = new ArrayList<>();

        //start charts at 0
        xLabels.add("0");
        pointsTeam1.add(new Entry(0.0F, 0));
        pointsTeam2.add(new Entry(0.0F, 0));

        int scoreTeam1 = 0;
        int scoreTeam2 = 0;
        // i runs from 1 to the round count and reads rounds.get(i-1), so each round sits one x
        // index later, leaving index 0 for the start.
        for(int i = 1, count = rounds.size(); i <= count; i++){
            xLabels.add(""+i);
            Round r = rounds.get(i-1);
            scoreTeam1 += r.total1;
            scoreTeam2 += r.total2;
            pointsTeam1.add(new Entry(scoreTeam1, i));
            pointsTeam2.add(new Entry(scoreTeam2, i));

        }

        ArrayList<LineDataSet> dataSets = new ArrayList<>(2);
        String nameTeam1 = game.team1Name;
        // Names over 15 characters are cut to their first 15 characters plus "...", so a
        // 20-character name becomes 18 characters in the legend.
        if(nameTeam1.length() > 15)
            nameTeam1 = nameTeam1.substring(0, 15)+"...";
        LineDataSet set1 = new LineDataSet(pointsTeam1, nameTeam1);
        set1.setColor(Color.RED);
        set1.setCircleColor(Color.WHITE);
        dataSets.add(set1);

        String nameTeam2 = game.team2Name;
        if(nameTeam2.length() > 15)
            nameTeam2 = nameTeam2.substring(0, 15)+"...";
        LineDataSet set2 = new LineDataSet(pointsTeam2, nameTeam2);
        set2.setColor(Color.BLUE);
        set2.setCircleColor(Color.WHITE);
        dataSets.add(set2);

        // The labels and both data sets share the x indices 0 to the round count.
        return new LineData(xLabels, dataSets);
    }


    /**
     * Counts per team across all rounds: wins, doubles, Tichus made out of Tichus called (yes == 1
     * or no == -1), and Grand Tichus equal to 1 out of all non-zero ones.
     */
    public  void updateStats(){
        final ArrayList<Round> rounds = gameDatabase.getRoundsForGame(gameId);

        int wins1 = 0, out1 = 0, tichu_ok1 = 0, tichu_total1 = 0, tichuGrand_ok1 = 0, tichuGrand_total1 = 0;
        int wins2 = 0, out2 = 0, tichu_ok2 = 0, tichu_total2 = 0, tichuGrand_ok2 = 0, tichuGrand_total2 = 0;

        for(Round r : rounds){
            wins1 += (r.winner == 1) ? 1 : 0;
            out1 += (r.double1 == 1) ? 1 : 0;
            tichu_ok1 += (r.tichu1Yes == 1) ? 1 : 0;
            tichu_total1 += (r.tichu1Yes == 1 || r.tichu1No == -1) ? 1 : 0;
            tichuGrand_ok1 += (r.grandTichu1 == 1) ? 1 : 0;
            tichuGrand_total1 += (r.grandTichu1 != 0) ? 1 : 0;

            wins2 += (r.winner == 2) ? 1 : 0;
            out2 += (r.double2 == 1) ? 1 : 0;
            tichu_ok2 += (r.tichu2Yes == 1) ? 1 : 0;
            tichu_total2 += (r.tichu2Yes == 1 || r.tichu2No == -1) ? 1 : 0;
            tichuGrand_ok2 += (r.grandTichu2 == 1) ? 1 : 0;
            tichuGrand_total2 += (r.grandTichu2 != 0) ? 1 : 0;
        }

        // With no rounds the average is 0 rather than a division by zero, and Double.toString then
        // shows "0.0".
        double pts1 = (rounds.size() > 0) ? (game.team1Total/rounds.size()) : 0;
        double pts2 = (rounds.size() > 0) ? (game.team2Total/rounds.size()) : 0;

        ((TextView) findViewById(R.id.statWins1)).setText(Integer.toString(wins1));
        ((TextView) findViewById(R.id.statWins2)).setText(Integer.toString(wins2));

        ((TextView) findViewById(R.id.statDouble1)).setText(Integer.toString(out1));
        ((TextView) findViewById(R.id.statDouble2)).setText(Integer.toString(out2));

        ((TextView) findViewById(R.id.statTichu1)).setText(tichu_ok1 + "/" + tichu_total1);
        ((TextView) findViewById(R.id.statTichu2)).setText(tichu_ok2 + "/" + tichu_total2);

        ((TextView) findViewById(R.id.statGrande1)).setText(tichuGrand_ok1 + "/" + tichuGrand_total1);
        ((TextView) findViewById(R.id.statGrande2)).setText(tichuGrand_ok2 + "/" + tichuGrand_total2);

        ((TextView) findViewById(R.id.statPointsPerRound1)).setText(Double.toString(pts1));
        ((TextView) findViewById(R.id.statPointsPerRound2)).setText(Double.toString(pts2));

    }


    /**
     * Back simply finishes; no result is set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs= PreferenceManager.getDefaultSharedPreferences(this);
        switch(prefs.getString(getString(R.string.key_theme), "ry"))
        {
            case "ry" :
                setTheme(R.style.AppTheme_RY);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_ry_primary_color_dark));
                break;
            case "br" :
                setTheme(R.style.AppTheme_BR);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_br_primary_color_dark));
                break;
            default:
                setTheme(R.style.AppTheme_RY);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_ry_primary_color_dark));
        }

        setContentView(R.layout.activity_statistic);

        Intent callingIntent = getIntent();
        gameId = callingIntent.getLongExtra("gameID", 0);
        gameDatabase = new DatabaseHelper(this);
        game = gameDatabase.getGame(gameId);

        chart = (LineChart) findViewById(R.id.statCombChart);
        chart.setBackgroundColor(ContextCompat.getColor(this, R.color.background_floating_material_dark));
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        // An empty description string keeps the chart's corner description blank.
        chart.setDescription("");

        chart.getXAxis().setTextColor(Color.WHITE);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        chart.getAxisRight().setTextColor(Color.WHITE);
        chart.getLegend().setTextColor(Color.WHITE);

        // With touch off, the chart can't be dragged or zoomed.
        chart.setTouchEnabled(false);

        // The game has to be loaded first, since buildChartData and updateStats read its names and
        // totals.
        chart.setData(buildChartData());
        chart.invalidate();
        updateStats();

        ((TextView) findViewById(R.id.statTeam1)).setText(game.team1Name);
        ((TextView) findViewById(R.id.statTeam2)).setText(game.team2Name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();

        // The home (up) button closes the screen like back does; other items go to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            handled = true;
        }
        else
            handled = super.onOptionsItemSelected(item);

        return handled;
    }


}
