/*
 * Lets the user fill in one round of a game and store it: onCreate reads the game ID and round
 * number from the launching intent, shows the game's team names and builds a Round that every
 * later step edits in place. The win, double, Tichu and Grand Tichu handlers each call
 * saveCurrentScore first, which folds a score typed into the focused field into the round. They
 * then change the round and call refreshViews, which repaints every button colour, total and score
 * field from the round. Scores come either from a seek bar or from two edit fields, chosen by
 * seekMode together with autoBalance. Accepting writes the round through DatabaseHelper and
 * returns the game and round IDs to GameActivity as the activity result, but only when a winner is
 * set; back and discard go through a yes/no dialog first.
 */
package ch.renrono.tichutracker.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import ch.renrono.tichutracker.R;
import ch.renrono.tichutracker.database.DatabaseHelper;
import ch.renrono.tichutracker.database.Game;
import ch.renrono.tichutracker.database.Round;

import com.afollestad.materialdialogs.MaterialDialog;

public class RoundEditActivity extends AppCompatActivity {

    /**
     * Opened in onCreate to load the parent game, and used in finishRound to write the round.
     */
    private DatabaseHelper gameDatabase;
    /**
     * Default shared preferences; they hold the theme key and the persisted seekMode.
     */
    private SharedPreferences prefs;
    /**
     * Taken from the "gameID" intent extra, -1 when the extra is absent; it is also sent back in
     * the result intent.
     */
    private long gameID;
    /**
     * Taken from the "roundNo" intent extra, -1 when absent; it is passed to the Round constructor
     * and to insertRound.
     */
    private int roundNo;
    /**
     * The round being edited; score fields and buttons write into it, and refreshViews reads every
     * displayed value from it.
     */
    Round round;
    /**
     * True selects the seek bar over the edit fields; it is read from and written back to the
     * key_scoreMethod preference.
     */
    private boolean seekMode;
    /**
     * Not persisted: set to true in every onCreate and flipped only from the options menu.
     */
    private boolean autoBalance;

    private TextView winLabel;
    private TextView total1View;
    private TextView total2View;
    private TextView seekScore1View;
    private TextView seekScore2View;
    private EditText score1Edit;
    private EditText score2Edit;
    private SeekBar seekBar;
    private Button win1Button;
    private Button win2Button;
    private Button double1Button;
    private Button double2Button;
    private Button tichu1yesButton;
    private Button tichu1noButton;
    private Button tichu2yesButton;
    private Button tichu2noButton;
    private Button grande1yesButton;
    private Button grande1noButton;
    private Button grande2yesButton;
    private Button grande2noButton;

    /**
     * The seek row is shown only when both flags are set. With auto-balance off, applyScore reads
     * both edit fields on their own, so the edit row is shown whatever seekMode says.
     */
    public void updateScoreVisibility(){
        if(autoBalance && seekMode){
            findViewById(R.id.roundEditSeekRow).setVisibility(View.VISIBLE);
            findViewById(R.id.roundEditScoreRow).setVisibility(View.GONE);
        }
        else {
            findViewById(R.id.roundEditSeekRow).setVisibility(View.GONE);
            findViewById(R.id.roundEditScoreRow).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used by the back button and by the discard menu item; the yes/no answer is handled by
     * RoundEditDismissCallback, which is given this activity.
     */
    public void confirmDiscard(){
        new MaterialDialog.Builder(this)
                .content(getString(R.string.round_edit_discard_dialog))
                .positiveText(getString(R.string.action_yes))
                .negativeText(getString(R.string.action_no))
                .callback(new RoundEditDismissCallback(this))
                .show();
    }

    /**
     * Theme and status bar colour are set before setContentView so the layout is inflated with the
     * chosen theme; after that the views are looked up and the focus and seek listeners attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Load the apps theme (default is ry)
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An unknown theme value falls back to the same RY theme and status bar colour as "ry".
        // setStatusBarColor exists only from Lollipop on, hence the version checks.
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

        //Load Settings...
        seekMode = prefs.getBoolean(getString(R.string.key_scoreMethod), true);
        // Auto-balance is always on when the screen opens, unlike seekMode, which comes from the
        // preferences above.
        autoBalance = true;

        setContentView(R.layout.activity_round_edit);

        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        Intent callingIntent = getIntent();
        // Missing extras give -1 for both IDs, and the code below uses them unchecked, so the
        // caller has to supply them.
        gameID = callingIntent.getLongExtra("gameID", -1);
        roundNo = callingIntent.getIntExtra("roundNo", -1);

        gameDatabase = new DatabaseHelper(this);
        // The round starts from whatever the Round constructor sets; the parent game is fetched
        // only for its team names.
        round = new Round(gameID, roundNo);
        Game parent = gameDatabase.getGame(gameID);

        //set team names from actual game
        ((TextView) findViewById(R.id.roundEditLabelT1)).setText(parent.team1Name);
        ((TextView) findViewById(R.id.roundEditLabelT2)).setText(parent.team2Name);

        //get view objects
        winLabel = (TextView) findViewById(R.id.roundEditLabelWin);
        total1View = (TextView) findViewById(R.id.roundEditTotal1);
        // Only team 1's total is written here; total2View first gets its text in refreshViews.
        total1View.setText(String.valueOf(round.total1));
        total2View = (TextView) findViewById(R.id.roundEditTotal2);
        score1Edit = (EditText) findViewById(R.id.roundEditScore1);
        score2Edit = (EditText) findViewById(R.id.roundEditScore2);
        seekScore1View = (TextView) findViewById(R.id.roundEditSeekScore1);
        seekScore2View = (TextView) findViewById(R.id.roundEditSeekScore2);
        seekBar = (SeekBar)findViewById(R.id.roundEditSeekBar);
        seekBar.setOnSeekBarChangeListener(new ScoreSeekListener(this));
        win1Button = (Button) findViewById(R.id.roundEditWin1);
        double1Button = (Button) findViewById(R.id.roundEditDouble1);
        tichu1yesButton = (Button) findViewById(R.id.roundEditTichu1yes);
        tichu1noButton = (Button) findViewById(R.id.roundEditTichu1no);
        grande1yesButton = (Button) findViewById(R.id.roundEditGrande1yes);
        grande1noButton = (Button) findViewById(R.id.roundEditGrande1no);
        win2Button = (Button) findViewById(R.id.roundEditWin2);
        double2Button = (Button) findViewById(R.id.roundEditDouble2);
        tichu2yesButton = (Button) findViewById(R.id.roundEditTichu2yes);
        tichu2noButton = (Button) findViewById(R.id.roundEditTichu2no);
        grande2yesButton = (Button) findViewById(R.id.roundEditGrande2yes);
        grande2noButton = (Button) findViewById(R.id.roundEditGrande2no);


        //add listeners
        score1Edit.setOnFocusChangeListener(new Team1FocusListener(this));
        score2Edit.setOnFocusChangeListener(new Team2FocusListener(this));


        // autoBalance is true at this point, so testing seekMode alone picks the same rows as
        // updateScoreVisibility would.
        if(seekMode) {
            findViewById(R.id.roundEditSeekRow).setVisibility(View.VISIBLE);
            findViewById(R.id.roundEditScoreRow).setVisibility(View.GONE);
        }
        else {
            findViewById(R.id.roundEditSeekRow).setVisibility(View.GONE);
            findViewById(R.id.roundEditScoreRow).setVisibility(View.VISIBLE);
        }
    }

    /* Auto-balance: the entered score is rounded down to a multiple of 5 if needed,
    * and the other team's score becomes 100 minus the entered one, unless the old
    * other score already complements it modulo 100 (e.g. 0/200 for a double win).
    * Without auto-balance both fields are read as entered.
    * */
    public void applyScore(int team, String value){
        // Both values start at 0; in manual mode a field that does not parse keeps that 0.
        int val1 = 0, val2 = 0;
        if(autoBalance){
            if(team == 1){
                try {
                    // Empty or non-numeric text makes parseInt throw, and the method then returns
                    // without touching the round or the views.
                    val1 = Integer.parseInt(value);
                }catch (Exception e){
                    return;
                }
                // Example for team 1: typing 37 with an old score2 of 65 turns 37 into 35 and
                // score2 into 100-35 = 65, and because 65 % 100 + 35 = 100 is not 0, score2 is set
                // to 65 again. Typing 0 with an old score2 of 200 skips both changes because 200 %
                // 100 + 0 = 0, so 0/200 stays. Typing 40 with an old score2 of 25 gives 40/60.
                val2 = round.score2; //old value (may not be set)
                //round down to a multiple of 5 and balance the other score
                if(val1 % 5 != 0
                        || val2 % 5 != 0){
                    // Java's remainder keeps the sign of the dividend, so a negative entry moves
                    // toward zero: -27 % 5 is -2, and -27 becomes -25.
                    val1 -= (val1 % 5);
                    val2 = 100-val1;
                }
                //keep the old value if it still complements the entered one (double)
                if(val2 % 100 + val1 != 0)
                    val2 = 100-val1;

            }
            else if(team == 2){
                try {
                    val2 = Integer.parseInt(value);
                }catch (Exception e){
                    return;
                }
                // Mirror of the team 1 branch with the roles swapped: typing 60 with an old score1
                // of 45 gives 40/60.
                val1 = round.score1;
                //round down to a multiple of 5 and balance the other score
                if(val2 % 5 != 0
                        || val1 % 5 != 0) {
                    val2 -= (val2 % 5);
                    val1 = 100-val2;
                }
                //keep the old value if it still complements the entered one (double)
                if(val1 % 100 + val2 != 0)
                    val1 = 100-val2;
            }
        }
        else{ //MANUAL (just read both value fields)
            // Manual mode ignores both the team number and the value argument and reads the two
            // edit fields directly.
            try {
                val1 = Integer.parseInt(score1Edit.getText().toString());
            }catch (NumberFormatException e){

            }
            try {
                val2 = Integer.parseInt(score2Edit.getText().toString());
            }catch (NumberFormatException e){

            }
        }
        // updateTotals runs after both scores are stored and before refreshViews, which prints
        // round.total1 and round.total2.
        round.score1 = val1;
        round.score2 = val2;
        round.updateTotals();
        refreshViews();
    }

    /**
     * With accept false nothing is saved and the result is RESULT_CANCELED. With accept true but
     * no winner (winner 0), the method only shows a notice and leaves the activity open.
     */
    public void finishRound(boolean accept){
        int result;
        if(accept) {
            if(round.winner == 0){
                new MaterialDialog.Builder(this)
                        .content(R.string.round_edit_no_winner)
                        .positiveText(R.string.action_ok)
                        .show();
                return;
            }
            // Folds in any text still pending in the focused score field before the round is
            // written.
            saveCurrentScore();
            round.updateTotals();
            refreshViews();
            result = RESULT_OK;
            // The value returned by insertRound becomes round.roundId before updateRound receives
            // the round, and that same roundId goes back in the result intent.
            round.roundId = gameDatabase.insertRound(gameID, roundNo);
            gameDatabase.updateRound(round);
        }
        else{
            result = RESULT_CANCELED;
        }
        // On cancel the result still carries round.roundId, which then holds whatever the Round
        // constructor set.
        Intent returnIntent = new Intent(this, GameActivity.class);
        returnIntent.putExtra(getString(R.string.game_intent_gameID), gameID);
        returnIntent.putExtra(getString(R.string.game_intent_roundID), round.roundId);

        setResult(result, returnIntent);
        finish();
    }

    public void calculateListener(View v) {
        // does nothing
    }

    /**
     * saveCurrentScore has to come first: refreshViews rewrites both edit fields from the round,
     * so text not yet applied would be lost. The yes buttons pass 1 and the no buttons pass -1;
     * any other view ID changes nothing.
     */
    public void grandeListener(View v) {
        int buttonId = v.getId();

        saveCurrentScore();

        switch (buttonId) {
            case R.id.roundEditGrande1yes:
                round.setGrandTichu(1, 1);
                break;
            case R.id.roundEditGrande2yes:
                round.setGrandTichu(2, 1);
                break;
            case R.id.roundEditGrande2no:
                round.setGrandTichu(2, -1);
                break;
            case R.id.roundEditGrande1no:
                round.setGrandTichu(1, -1);
                break;
        }

        refreshViews();
    }



    /**
     * Repaints the whole screen from the round alone, so any handler can call it after changing
     * the round. A selected flag gets the positive or negative colour and everything else gets the
     * disabled colour.
     */
    public void refreshViews(){
        //these will be the respective 'active' colors when selected
        int accentPos = ContextCompat.getColor(this, R.color.round_flag_positive_dark);
        int accentNeg = ContextCompat.getColor(this, R.color.round_flag_negative_dark);
        int accentInvalid = ContextCompat.getColor(this, R.color.round_flag_disabled_dark);

        // winner 0 means no winner has been picked yet. Both double buttons are hidden but keep
        // their layout space, since INVISIBLE is used rather than GONE.
        if(round.winner == 0){
            winLabel.setText(getString(R.string.round_edit_title_win));
            win1Button.setTextColor(accentInvalid);
            double1Button.setVisibility(View.INVISIBLE);
            double1Button.setTextColor(accentInvalid);
            win2Button.setTextColor(accentInvalid);
            double2Button.setVisibility(View.INVISIBLE);
            double2Button.setTextColor(accentInvalid);
        }
        else if(round.winner == 1){
            win1Button.setTextColor(accentPos);
            double1Button.setVisibility(View.VISIBLE);
            // double1 == 1 lights the double button and switches the title text; the losing team's
            // double button is hidden.
            if(round.double1 == 1){
                double1Button.setTextColor(accentPos);
                winLabel.setText(getString(R.string.round_edit_title_double_e));
            }
            else {
                double1Button.setTextColor(accentInvalid);
                winLabel.setText(getString(R.string.round_edit_title_double_q));
            }
            win2Button.setTextColor(accentInvalid);
            double2Button.setTextColor(accentInvalid);
            double2Button.setVisibility(View.INVISIBLE);
        }
        else if(round.winner == 2){
            win2Button.setTextColor(accentPos);
            double2Button.setVisibility(View.VISIBLE);
            if(round.double2 == 1){
                double2Button.setTextColor(accentPos);
                winLabel.setText(getString(R.string.round_edit_title_double_e));
                //enforce full score for double
                score1Edit.setText(String.valueOf(0));
                score2Edit.setText(String.valueOf(200));
            }
            else {
                double2Button.setTextColor(accentInvalid);
                winLabel.setText(getString(R.string.round_edit_title_double_q));
            }
            win1Button.setTextColor(accentInvalid);
            double1Button.setVisibility(View.INVISIBLE);
            double1Button.setTextColor(accentInvalid);
        }
        // Grand Tichu has three states: above 0 lights yes, below 0 lights no, and 0 lights
        // neither.
        if(round.grandTichu1 > 0){
            grande1yesButton.setTextColor(accentPos);
            grande1noButton.setTextColor(accentInvalid);
        }
        else if(round.grandTichu1 == 0){
            grande1yesButton.setTextColor(accentInvalid);
            grande1noButton.setTextColor(accentInvalid);
        }
        else if(round.grandTichu1 < 0){
            grande1noButton.setTextColor(accentNeg);
            grande1yesButton.setTextColor(accentInvalid);
        }
        if(round.grandTichu2 > 0){
            grande2yesButton.setTextColor(accentPos);
            grande2noButton.setTextColor(accentInvalid);
        }
        else if(round.grandTichu2 == 0){
            grande2yesButton.setTextColor(accentInvalid);
            grande2noButton.setTextColor(accentInvalid);
        }
        else if(round.grandTichu2 < 0){
            grande2noButton.setTextColor(accentNeg);
            grande2yesButton.setTextColor(accentInvalid);
        }

        // Tichu yes and no live in separate fields, so each button is coloured by its own test:
        // yes when above 0, no when below 0.
        if(round.tichu1Yes > 0){
            tichu1yesButton.setTextColor(accentPos);
        }
        else{
            tichu1yesButton.setTextColor(accentInvalid);
        }
        if(round.tichu1No < 0){
            tichu1noButton.setTextColor(accentNeg);
        }
        else{
            tichu1noButton.setTextColor(accentInvalid);
        }
        if(round.tichu2Yes > 0){
            tichu2yesButton.setTextColor(accentPos);
        }
        else{
            tichu2yesButton.setTextColor(accentInvalid);
        }
        if(round.tichu2No < 0){
            tichu2noButton.setTextColor(accentNeg);
        }
        else{
            tichu2noButton.setTextColor(accentInvalid);
        }

        total1View.setText(String.valueOf(round.total1));
        total2View.setText(String.valueOf(round.total2));

        // The edit fields and the seek labels both get the round's scores, so switching between
        // the two entry modes shows the same numbers.
        score1Edit.setText(String.valueOf(round.score1));
        score2Edit.setText(String.valueOf(round.score2));
        seekScore1View.setText(String.valueOf(round.score1));
        seekScore2View.setText(String.valueOf(round.score2));
    }

    /**
     * Decides which team's field counts as the entered one, so that applyScore balances the other
     * team. getCurrentFocus returns null when nothing has focus and the NullPointerException is
     * caught. That case, and any other focused view, both fall back to team 1's field.
     */
    public void saveCurrentScore(){
        int curViewID;
        try {
            curViewID = getCurrentFocus().getId();
        }catch(NullPointerException e){
            //no view has focus
            curViewID = score1Edit.getId();
        }

        if (curViewID == score1Edit.getId()) {
            applyScore(1, score1Edit.getText().toString());
        } else if (curViewID == score2Edit.getId()) {
            applyScore(2, score2Edit.getText().toString());
        } else {
            applyScore(1, score1Edit.getText().toString());
        }
    }

    /**
     * A win button clears that team's double flag and a double button sets it, through setDouble
     * with the team number. The score is saved first for the same reason as in grandeListener.
     */
    public void winListener(View v) {

        saveCurrentScore();

        switch (v.getId()) {
            case R.id.roundEditWin2:
                round.setDouble(2, false);
                break;
            case R.id.roundEditDouble2:
                round.setDouble(2, true);
                break;
            case R.id.roundEditWin1:
                round.setDouble(1, false);
                break;
            case R.id.roundEditDouble1:
                round.setDouble(1, true);
                break;
        }
        score1Edit.setText(String.valueOf(round.score1));
        score2Edit.setText(String.valueOf(round.score2));
        refreshViews();
    }

    /**
     * Same pattern as grandeListener, using setTichu with 1 for yes and -1 for no; here the totals
     * are recomputed before repainting.
     */
    public void tichuListener(View v) {
        int buttonId = v.getId();

        saveCurrentScore();

        switch (buttonId) {
            case R.id.roundEditTichu1yes:
                round.setTichu(1, 1);
                break;
            case R.id.roundEditTichu2yes:
                round.setTichu(2, 1);
                break;
            case R.id.roundEditTichu1no:
                round.setTichu(1, -1);
                break;
            case R.id.roundEditTichu2no:
                round.setTichu(2, -1);
                break;
        }

        round.updateTotals();
        refreshViews();
    }

    /**
     * Back never closes the screen directly; it asks first through confirmDiscard.
     */
    @Override
    public void onBackPressed() {
        confirmDiscard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_round_edit, menu);
        return true;
    }

    /**
     * The entry-mode toggle is hidden while auto-balance is off, because the seek row is never
     * shown then. The auto-balance item's check mark mirrors the flag.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        super.onPrepareOptionsMenu(menu);

        MenuItem actionScoreEntry = menu.findItem(R.id.action_toggle_score_entry);
        actionScoreEntry.setVisible(autoBalance);

        MenuItem actionAutoBalance = menu.findItem(R.id.action_autoBalance_scores);
        actionAutoBalance.setChecked(autoBalance);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_accept_round) {
            finishRound(true);
            return true;
        }

        if (id == R.id.action_discard_round) {
            confirmDiscard();
            return true;
        }

        // supportInvalidateOptionsMenu makes onPrepareOptionsMenu run again, which updates the
        // check mark and shows or hides the entry toggle.
        if(id == R.id.action_autoBalance_scores){
            autoBalance = !autoBalance;
            supportInvalidateOptionsMenu(); //forces update of toolbar menu
            updateScoreVisibility();
        }

        // The new title names the mode the next tap switches to. The choice is saved with apply,
        // which writes it in the background, and the next onCreate reads it.
        if(id == R.id.action_toggle_score_entry){

            seekMode = !seekMode;
            if(seekMode)
                item.setTitle(R.string.round_edit_go_keypad);
            else
                item.setTitle(R.string.round_edit_go_seek);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(getString(R.string.key_scoreMethod), seekMode);
            editor.apply();
            updateScoreVisibility();
        }

        // The auto-balance and entry-toggle branches don't return early, so those items also reach
        // the default handling.
        return super.onOptionsItemSelected(item);
    }
}
