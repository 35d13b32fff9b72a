/*
 * Checks the round editor: card points entered by seek bar or by typed fields, the win and
 * double-win buttons, the tichu and grand tichu buttons with their colours, and both teams'
 * running totals. It also covers accepting or discarding the round and keeping the chosen entry
 * mode. Each test opens round 0 of a fresh game through open, which first writes the entry-mode
 * preference.
 */
package ch.renrono.tichutracker;

import static ch.renrono.tichutracker.Games.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;

import ch.renrono.tichutracker.activities.RoundEditActivity;
import ch.renrono.tichutracker.database.Game;
import ch.renrono.tichutracker.database.Round;

import com.afollestad.materialdialogs.DialogAction;

@RunWith(RobolectricTestRunner.class)
public class RoundEditActivityTest {

    /**
     * A field initialiser, so each test method gets its own stored game.
     */
    private Game game = game("Dogs", "Bees");

    private RoundEditActivity open(boolean seekMode) {
        // The key_scoreMethod preference is committed before the activity is built so that
        // onCreate reads it: true shows the seek bar, false the typed score fields.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.key_scoreMethod), seekMode).commit();
        Intent intent = new Intent().putExtra("gameID", game.id).putExtra("roundNo", 0);
        return Robolectric.buildActivity(RoundEditActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void assertTotals(Activity activity, String total1, String total2) {
        assertEquals(total1, text(activity, R.id.roundEditTotal1));
        assertEquals(total2, text(activity, R.id.roundEditTotal2));
    }

    private static int textColor(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static void type(Activity activity, int id, String value) {
        EditText field = (EditText) activity.findViewById(id);
        // The field gets focus both in the view and in the shadow activity, because the tests
        // below expect typed values to take effect once focus moves on or a button is clicked.
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(value);
    }

    private static void confirm() {
        press(DialogAction.POSITIVE);
    }

    @Test
    public void showsTeamNames() {
        RoundEditActivity activity = open(true);
        assertEquals("Dogs", text(activity, R.id.roundEditLabelT1));
        assertEquals("Bees", text(activity, R.id.roundEditLabelT2));
    }

    @Test
    public void seekBarSetsScoresThatAddUpToHundred() {
        RoundEditActivity activity = open(true);
        ((SeekBar) activity.findViewById(R.id.roundEditSeekBar)).setProgress(10);
        // Seek bar progress 10 gives 75 : 25, and with no flags set these card points are also the
        // totals.
        assertEquals("75", text(activity, R.id.roundEditSeekScore1));
        assertEquals("25", text(activity, R.id.roundEditSeekScore2));
        assertTotals(activity, "75", "25");
    }

    @Test
    public void typedScoresBalanceUnlessAutoBalanceIsOff() {
        RoundEditActivity activity = open(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.roundEditScoreRow).getVisibility());
        // Typed as 200 and 0; after focus returns to the first field the totals stay 200 : 0.
        type(activity, R.id.roundEditScore1, "200");
        type(activity, R.id.roundEditScore2, "0");
        activity.findViewById(R.id.roundEditScore1).requestFocus();
        assertTotals(activity, "200", "0");

        // 47 in the first field becomes 45 once focus leaves it, and the other field is balanced
        // to 100 - 45 = 55.
        type(activity, R.id.roundEditScore1, "47");
        activity.findViewById(R.id.roundEditScore2).requestFocus();
        assertTotals(activity, "45", "55");

        // -7 in the second field becomes -5 and the first is balanced to 100 - (-5) = 105; the win
        // click only recomputes and adds no points for the win.
        type(activity, R.id.roundEditScore2, "-7");
        click(activity, R.id.roundEditWin1);
        assertTotals(activity, "105", "-5");

        // Text that is not a number leaves the last totals, 105 : -5, in place.
        type(activity, R.id.roundEditScore1, "abc");
        click(activity, R.id.roundEditWin1);
        assertTotals(activity, "105", "-5");

        // With auto-balance switched off, 33 and 80 are kept exactly as typed, neither rounded nor
        // balanced.
        shadowOf(activity).clickMenuItem(R.id.action_autoBalance_scores);
        type(activity, R.id.roundEditScore1, "33");
        type(activity, R.id.roundEditScore2, "80");
        click(activity, R.id.roundEditWin1);
        assertTotals(activity, "33", "80");

        // In typed mode with auto-balance off, the rebuilt menu hides the entry-mode switch and
        // leaves auto-balance unchecked.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_toggle_score_entry).isVisible());
        assertFalse(menu.findItem(R.id.action_autoBalance_scores).isChecked());
    }

    @Test
    public void winAndDoubleSetWinnerAndScores() {
        RoundEditActivity activity = open(true);
        int positive = activity.getColor(R.color.round_flag_positive_dark);
        int disabled = activity.getColor(R.color.round_flag_disabled_dark);

        // The first win click marks team 1 as winner, reveals its double button and switches the
        // label to the double question.
        click(activity, R.id.roundEditWin1);
        assertEquals(positive, textColor(activity, R.id.roundEditWin1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.roundEditDouble1).getVisibility());
        assertEquals(activity.getString(R.string.round_edit_title_double_q), text(activity, R.id.roundEditLabelWin));

        click(activity, R.id.roundEditDouble1);
        assertTotals(activity, "200", "0");
        assertEquals(positive, textColor(activity, R.id.roundEditDouble1));
        assertEquals(activity.getString(R.string.round_edit_title_double_e), text(activity, R.id.roundEditLabelWin));

        // Clicking team 1's win again clears the double: totals fall to 0 : 0 and the double
        // button takes the disabled colour.
        click(activity, R.id.roundEditWin1);
        assertTotals(activity, "0", "0");
        assertEquals(disabled, textColor(activity, R.id.roundEditDouble1));

        // Team 2's double button moves the win to team 2 directly, gives 0 : 200 and hides team
        // 1's double button.
        click(activity, R.id.roundEditDouble2);
        assertTotals(activity, "0", "200");
        assertEquals(positive, textColor(activity, R.id.roundEditWin2));
        assertEquals(disabled, textColor(activity, R.id.roundEditWin1));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.roundEditDouble1).getVisibility());
    }

    @Test
    public void tichuAndGrandTichuToggleTheirPoints() {
        RoundEditActivity activity = open(true);
        int positive = activity.getColor(R.color.round_flag_positive_dark);
        int negative = activity.getColor(R.color.round_flag_negative_dark);
        int disabled = activity.getColor(R.color.round_flag_disabled_dark);

        // Each call button toggles: the first click adds its points, here +100 for a made tichu,
        // and the second removes them.
        click(activity, R.id.roundEditTichu1yes);
        assertTotals(activity, "100", "0");
        assertEquals(positive, textColor(activity, R.id.roundEditTichu1yes));
        click(activity, R.id.roundEditTichu1yes);
        assertTotals(activity, "0", "0");
        assertEquals(disabled, textColor(activity, R.id.roundEditTichu1yes));

        click(activity, R.id.roundEditTichu2no);
        click(activity, R.id.roundEditGrande1yes);
        click(activity, R.id.roundEditGrande2no);
        // Team 2's failed tichu (-100) and failed grand tichu (-200) give -300, and team 1's made
        // grand tichu gives 200; team 2's made-grand button stays disabled while its failed one is
        // set.
        assertTotals(activity, "200", "-300");
        assertEquals(negative, textColor(activity, R.id.roundEditTichu2no));
        assertEquals(positive, textColor(activity, R.id.roundEditGrande1yes));
        assertEquals(negative, textColor(activity, R.id.roundEditGrande2no));
        assertEquals(disabled, textColor(activity, R.id.roundEditGrande2yes));

        click(activity, R.id.roundEditGrande2no);
        assertTotals(activity, "200", "-100");
        assertEquals(disabled, textColor(activity, R.id.roundEditGrande2no));
    }

    @Test
    public void acceptNeedsWinnerThenStoresRound() {
        RoundEditActivity activity = open(true);
        // Accepting without a winner shows the no-winner message in a dialog, keeps the editor
        // open and stores nothing.
        shadowOf(activity).clickMenuItem(R.id.action_accept_round);
        assertEquals(activity.getString(R.string.round_edit_no_winner),
                dialog().getContentView().getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(0, db().getRoundsForGame(game.id).size());

        ((SeekBar) activity.findViewById(R.id.roundEditSeekBar)).setProgress(10);
        // From 75 : 25, team 2 wins and makes its tichu, so the stored totals are 75 and 25 + 100
        // = 125.
        click(activity, R.id.roundEditWin2);
        click(activity, R.id.roundEditTichu2yes);
        shadowOf(activity).clickMenuItem(R.id.action_accept_round);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Round> rounds = db().getRoundsForGame(game.id);
        assertEquals(1, rounds.size());
        Round stored = rounds.get(0);
        // The result intent carries the new round's database id under the game_intent_roundID key.
        assertEquals(stored.roundId, shadowOf(activity).getResultIntent().getLongExtra(activity.getString(R.string.game_intent_roundID), -1));
        assertEquals(2, stored.winner);
        assertEquals(75, stored.total1);
        assertEquals(125, stored.total2);
    }

    @Test
    public void discardAsksThenCancelsWithoutStoring() {
        RoundEditActivity activity = open(true);
        click(activity, R.id.roundEditWin1);
        // Back asks for confirmation, and declining keeps the editor open.
        activity.onBackPressed();
        press(DialogAction.NEGATIVE);
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.action_discard_round);
        confirm();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, db().getRoundsForGame(game.id).size());
    }

    @Test
    public void entryModeSwitchIsRemembered() {
        RoundEditActivity activity = open(true);
        assertEquals(View.GONE, activity.findViewById(R.id.roundEditScoreRow).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_toggle_score_entry);
        assertEquals(View.GONE, activity.findViewById(R.id.roundEditSeekRow).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.roundEditScoreRow).getVisibility());

        // This editor is built without open, so the preference is not rewritten; it still shows
        // typed fields, so the menu switch itself kept the choice.
        Intent intent = new Intent().putExtra("gameID", game.id).putExtra("roundNo", 1);
        RoundEditActivity next = Robolectric.buildActivity(RoundEditActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.roundEditScoreRow).getVisibility());
    }
}
