/*
 * Checks the home screen's game list against games stored through the Games helpers. It covers the
 * order and content of rows, the add button, opening a game by tap, deleting one by long press
 * after confirmation, the settings menu entry, and whether changes made in a game screen appear
 * once the home screen comes back. Every list read goes through rows, which idles the main looper,
 * so the rows are laid out first.
 */
package ch.renrono.tichutracker;

import static ch.renrono.tichutracker.Games.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ch.renrono.tichutracker.activities.GameActivity;
import ch.renrono.tichutracker.activities.MainActivity;
import ch.renrono.tichutracker.activities.SettingsActivity;
import ch.renrono.tichutracker.database.Game;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ViewGroup list(MainActivity activity) {
        return rows(activity.findViewById(R.id.gameList));
    }

    @Test
    public void listsStoredGamesNewestFirst() {
        assertEquals(0, list(Robolectric.setupActivity(MainActivity.class)).getChildCount());

        Game older = game("Owls", "Cats");
        // idle advances the main looper's clock by a second between the two inserts, so the newer
        // game can carry a later date; the list is expected newest first.
        idle();
        Game newer = game("Dogs", "Bees");
        // The totals are set on the game directly and stored, and the row must show them as
        // stored: 350 and -50.
        newer.team1Total = 350;
        newer.team2Total = -50;
        db().updateGame(newer);

        ViewGroup rows = list(Robolectric.setupActivity(MainActivity.class));
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Dogs", text(first, R.id.gameListRowTeam1));
        assertEquals("Bees", text(first, R.id.gameListRowTeam2));
        assertEquals("350", text(first, R.id.gameListRowScore1));
        assertEquals("-50", text(first, R.id.gameListRowScore2));
        // The row's date is the stored creation date in the pattern "dd.MM.yyyy HH:mm".
        assertEquals(MainActivity.formatDate(newer.date, "dd.MM.yyyy HH:mm"), text(first, R.id.gameListCardDate));
        assertEquals("Owls", text(rows.getChildAt(1), R.id.gameListRowTeam1));
    }

    @Test
    public void addButtonStartsNewGame() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The button is checked only after idle, so any posted work that shows it has run.
        idle();
        View add = activity.findViewById(R.id.mainFAB);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        // Once the new game's screen is set up, exactly one game is stored and it carries the
        // default names "Team 1" and "Team 2".
        assertEquals(1, db().getAllGames(true).size());
        assertEquals("Team 1", text(game, R.id.gameViewTeam1));
        assertEquals("Team 2", text(game, R.id.gameViewTeam2));
    }

    @Test
    public void tappingRowOpensThatGame() {
        game("Owls", "Cats");
        idle();
        Game g = game("Dogs", "Bees");
        round(g, 0, 1, 70, 30);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The newer game, Dogs, is the first row, so tapping row 0 must open its id and show its
        // one round, 70 : 30, as totals.
        list(activity).getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(g.id, started.getLongExtra(activity.getString(R.string.game_intent_gameID), -1));
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        assertEquals("Dogs", text(game, R.id.gameViewTeam1));
        assertEquals("70", text(game, R.id.gameViewTotal1));
        assertEquals("30", text(game, R.id.gameViewTotal2));
    }

    @Test
    public void longPressDeletesGameOnlyWhenConfirmed() {
        Game g = game("Dogs", "Bees");
        round(g, 0, 1, 70, 30);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View row = list(activity).getChildAt(0);

        // The same row view is long-pressed twice: the first dialog is declined and must keep the
        // game and its row, and the second is confirmed.
        row.performLongClick();
        press(DialogAction.NEGATIVE);
        assertEquals(1, list(activity).getChildCount());
        assertNotNull(db().getGame(g.id));

        row.performLongClick();
        MaterialDialog dialog = dialog();
        assertEquals(activity.getString(R.string.home_delete_game_dialog), dialog.getTitleView().getText().toString());
        press(DialogAction.POSITIVE);
        assertEquals(0, list(activity).getChildCount());
        assertNull(db().getGame(g.id));
        // Deleting from the list also removes the game's rounds.
        assertEquals(0, db().getRoundsForGame(g.id).size());
    }

    @Test
    public void menuOpensSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.main_action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningFromGameShowsItsChanges() {
        game("Dogs", "Bees");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        list(main.get()).getChildAt(0).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // The home screen is paused and stopped as if the game screen covered it, then restarted
        // and resumed after that screen finishes; the renamed team must then appear in its row.
        main.pause().stop();

        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        game.findViewById(R.id.gameFABedit).performClick();
        MaterialDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.gameEditTeam1)).setText("Wolves");
        press(DialogAction.POSITIVE);
        game.finish();

        main.restart().resume();
        assertEquals("Wolves", text(list(main.get()).getChildAt(0), R.id.gameListRowTeam1));
    }
}
