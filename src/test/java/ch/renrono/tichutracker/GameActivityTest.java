/*
 * Drives the game screen under Robolectric against games stored beforehand through the Games
 * helpers, then checks both what the screen shows and what the database holds. Each test opens a
 * GameActivity for one stored game id and works through the screen's buttons, dialogs and menu.
 * These cover the round list with its flags and totals, adding a round through RoundEditActivity
 * and handing its result back, editing names, undoing the last round, deleting the game and
 * opening statistics. Dialogs are answered through press, which also runs the main looper, so the
 * screen has reacted before the next assertion.
 */
package ch.renrono.tichutracker;

import static ch.renrono.tichutracker.Games.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ch.renrono.tichutracker.activities.GameActivity;
import ch.renrono.tichutracker.activities.RoundEditActivity;
import ch.renrono.tichutracker.activities.StatisticActivity;
import ch.renrono.tichutracker.database.Game;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The game is chosen only by the long extra "gameID"; setup() takes the activity through
     * create, start and resume.
     */
    private static GameActivity open(Game g) {
        Intent intent = new Intent().putExtra("gameID", g.id);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /**
     * rows idles the main looper first, so the list's child views exist before they are counted or
     * read.
     */
    private static ViewGroup list(GameActivity activity) {
        return rows(activity.findViewById(R.id.gameViewRoundRecycler));
    }

    private static int color(Activity activity, int id) {
        return activity.getColor(id);
    }

    private static int textColor(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    private static void confirm(boolean yes) {
        press(yes ? DialogAction.POSITIVE : DialogAction.NEGATIVE);
    }

    @Test
    public void opensWithRoundsTotalsFlagsAndHiddenPlayers() {
        // played stores two rounds scoring 300 : -200 and 245 : -45, so the header totals are 300
        // + 245 = 545 and -200 - 45 = -245.
        Game g = played("Dogs", "Bees");
        GameActivity activity = open(g);
        assertEquals("Dogs", text(activity, R.id.gameViewTeam1));
        assertEquals("545", text(activity, R.id.gameViewTotal1));
        assertEquals("-245", text(activity, R.id.gameViewTotal2));
        // played only saves rounds and never updates the game's totals, so this checks that
        // opening the screen wrote the summed total back into the stored game.
        assertEquals(545, db().getGame(g.id).team1Total);

        ViewGroup rows = list(activity);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        assertEquals("300", text(first, R.id.roundListCardScore1));
        assertEquals("-200", text(first, R.id.roundListCardScore2));
        // First round: team 1 won double, so its win flag shows the double-win text and colour,
        // while team 2's win flag keeps the disabled colour.
        assertEquals(activity.getString(R.string.round_list_flag_doublewin), text(first, R.id.roundListWinFlag1));
        assertEquals(color(activity, R.color.round_flag_doublewin_dark), textColor(first, R.id.roundListWinFlag1));
        assertEquals(color(activity, R.color.round_flag_disabled_dark), textColor(first, R.id.roundListWinFlag2));
        // Made calls are coloured positive and failed ones negative: team 1 made its tichu and
        // team 2 failed its grand tichu.
        assertEquals(color(activity, R.color.round_flag_positive_dark), textColor(first, R.id.roundListTichuFlag1));
        assertEquals(color(activity, R.color.round_flag_negative_dark), textColor(first, R.id.roundListGrandeFlag2));
        // Second round: team 2 won and failed its tichu, team 1 made a grand tichu, and team 1
        // made no tichu call, so that flag is disabled.
        assertEquals(color(activity, R.color.round_flag_positive_dark), textColor(second, R.id.roundListWinFlag2));
        assertEquals(color(activity, R.color.round_flag_negative_dark), textColor(second, R.id.roundListTichuFlag2));
        assertEquals(color(activity, R.color.round_flag_positive_dark), textColor(second, R.id.roundListGrandeFlag1));
        assertEquals(color(activity, R.color.round_flag_disabled_dark), textColor(second, R.id.roundListTichuFlag1));

        View bar = activity.findViewById(R.id.gameViewPlayerBar);
        // The player bar starts hidden; its show button reveals it and is then disabled.
        assertEquals(View.GONE, bar.getVisibility());
        activity.findViewById(R.id.gameViewPlayerShow).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(activity.findViewById(R.id.gameViewPlayerShow).isEnabled());
    }

    @Test
    public void addedRoundIsAppendedAndTotalled() {
        Game g = game("Dogs", "Bees");
        round(g, 0, 1, 60, 40);
        GameActivity activity = open(g);
        View add = activity.findViewById(R.id.gameFABadd);
        // The add button stays invisible until the fourth child of the FAB menu is clicked; idle
        // lets the menu's posted work and animations finish before visibility is checked.
        assertEquals(View.INVISIBLE, add.getVisibility());
        ((ViewGroup) activity.findViewById(R.id.gameMenuFAB)).getChildAt(3).performClick();
        idle();
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoundEditActivity.class.getName(), started.getComponent().getClassName());
        // With only round 0 stored, the editor is asked for round number 1.
        assertEquals(1, started.getIntExtra("roundNo", -1));
        RoundEditActivity edit = Robolectric.buildActivity(RoundEditActivity.class, started).setup().get();
        // Team 2's double win gives 0 : 200, so the totals become 60 + 0 = 60 and 40 + 200 = 240,
        // both on screen and in the stored game.
        edit.findViewById(R.id.roundEditDouble2).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_accept_round);
        // The editor's result is not delivered by itself here, so it is handed back with the code
        // and intent that the editor set.
        shadowOf(activity).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        assertEquals(2, list(activity).getChildCount());
        assertEquals("60", text(activity, R.id.gameViewTotal1));
        assertEquals("240", text(activity, R.id.gameViewTotal2));
        assertEquals(240, db().getGame(g.id).team2Total);

        // A cancelled result must leave both the list and the stored rounds at two.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, new Intent());
        assertEquals(2, list(activity).getChildCount());
        assertEquals(2, db().getRoundsForGame(g.id).size());
    }

    @Test
    public void editDialogStoresTypedNamesAndPlaceholderForEmpty() {
        Game g = game("Dogs", "Bees");
        GameActivity activity = open(g);
        activity.findViewById(R.id.gameFABedit).performClick();
        MaterialDialog dialog = dialog();
        EditText team1 = (EditText) dialog.findViewById(R.id.gameEditTeam1);
        assertEquals("Dogs", team1.getText().toString());
        assertEquals("Bees", ((EditText) dialog.findViewById(R.id.gameEditTeam2)).getText().toString());
        // game() never sets players, so a fresh game's player fields read "No names" in the
        // dialog.
        assertEquals("No names", ((EditText) dialog.findViewById(R.id.gameEditPlayers1)).getText().toString());

        // An emptied team name is not stored blank but replaced by the word_empty string, on
        // screen and in the database; the typed players are stored as given.
        team1.setText("");
        ((EditText) dialog.findViewById(R.id.gameEditPlayers2)).setText("Ann, Bob");
        confirm(true);

        String empty = activity.getString(R.string.word_empty);
        assertEquals(empty, text(activity, R.id.gameViewTeam1));
        assertEquals("Ann, Bob", text(activity, R.id.gameViewPlayers2));
        Game stored = db().getGame(g.id);
        assertEquals(empty, stored.team1Name);
        assertEquals("Bees", stored.team2Name);
        assertEquals("Ann, Bob", stored.team2Players);

        // Tapping a team name opens a single-field input dialog prefilled with that name, and its
        // confirmed value becomes the stored name.
        activity.findViewById(R.id.gameViewTeam2).performClick();
        EditText field = dialog().getInputEditText();
        assertEquals("Bees", field.getText().toString());
        field.setText("Owls");
        confirm(true);
        assertEquals("Owls", db().getGame(g.id).team2Name);
        // The options menu is rebuilt through a RoboMenu, so the visibility read is whatever
        // onPrepareOptionsMenu decides after these edits.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_accept_edit_game).isVisible());
    }

    @Test
    public void undoRemovesLastRoundOrSaysThereIsNone() {
        Game g = game("Dogs", "Bees");
        GameActivity empty = open(g);
        // With no rounds, undo shows a toast and opens no confirmation dialog.
        empty.findViewById(R.id.gameFABundo).performClick();
        assertEquals(empty.getString(R.string.action_no_rounds_to_remove), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The rounds are stored after the first screen opened, so a second screen is opened to
        // load them.
        round(g, 0, 1, 60, 40);
        round(g, 1, 2, 30, 70);
        GameActivity activity = open(g);
        activity.findViewById(R.id.gameFABundo).performClick();
        confirm(false);
        assertEquals(2, list(activity).getChildCount());

        activity.findViewById(R.id.gameFABundo).performClick();
        // Confirming removes the last round, number 1 with 30 : 70, leaving only 60 : 40, so team
        // 1 shows 60 and team 2's stored total drops back to 40.
        confirm(true);
        assertEquals(1, list(activity).getChildCount());
        assertEquals(1, db().getRoundsForGame(g.id).size());
        assertEquals("60", text(activity, R.id.gameViewTotal1));
        assertEquals(40, db().getGame(g.id).team2Total);
    }

    @Test
    public void deleteGameRemovesItAndCloses() {
        Game g = game("Dogs", "Bees");
        round(g, 0, 1, 60, 40);
        GameActivity activity = open(g);
        // Deleting through the menu removes the game row and its rounds, then finishes the screen.
        shadowOf(activity).clickMenuItem(R.id.action_delete_game);
        confirm(true);
        assertNull(db().getGame(g.id));
        assertEquals(0, db().getRoundsForGame(g.id).size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensStatistics() {
        Game g = game("Dogs", "Bees");
        GameActivity activity = open(g);
        shadowOf(activity).clickMenuItem(R.id.action_show_statistics);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatisticActivity.class.getName(), started.getComponent().getClassName());
        // The default -1 makes a missing extra fail against the stored id.
        assertEquals(g.id, started.getLongExtra("gameID", -1));
    }
}
