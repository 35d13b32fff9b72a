package ch.renrono.tichutracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ch.renrono.tichutracker.database.DatabaseHelper;
import ch.renrono.tichutracker.database.Game;
import ch.renrono.tichutracker.database.Round;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** Stores games and rounds for the tests, and reads what the screens show. */
final class Games {

    /**
     * Each call opens a new helper on the Robolectric application. The tests rely on all helpers
     * seeing the same stored data.
     */
    static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    static Game game(String team1, String team2) {
        DatabaseHelper db = db();
        // insertGame returns the new id. The game is read back so it carries stored defaults
        // before the names are overwritten and saved.
        Game g = db.getGame(db.insertGame());
        g.team1Name = team1;
        g.team2Name = team2;
        db.updateGame(g);
        return g;
    }

    /** A stored round with these card points and winner; change its flags and call save. */
    static Round round(Game g, int number, int winner, int score1, int score2) {
        Round r = new Round(g.id, number);
        // The row id comes from the insert. save then writes this round's fields onto that row.
        r.roundId = db().insertRound(g.id, number);
        r.winner = winner;
        r.score1 = score1;
        r.score2 = score2;
        return save(r);
    }

    /** A game of two rounds: team 1 wins double with tichu made and team 2 fails a grand tichu
     *  (300 : -200), then team 2 wins 45 : 55, failing tichu, and team 1 makes a grand tichu (245 : -45). */
    static Game played(String team1, String team2) {
        Game g = game(team1, team2);
        // The card points are 0 : 0 because the double win alone decides the points. The flags are
        // set before save so the totals include them.
        Round first = round(g, 0, 1, 0, 0);
        first.double1 = 1;
        first.tichu1Yes = 1;
        first.grandTichu2 = -1;
        save(first);
        Round second = round(g, 1, 2, 45, 55);
        second.tichu2No = -1;
        second.grandTichu1 = 1;
        save(second);
        return g;
    }

    static Round save(Round r) {
        // updateTotals must run before updateRound, or the stored totals would not match the
        // flags.
        r.updateTotals();
        db().updateRound(r);
        return r;
    }

    /** Runs what the screens have posted for the next second: layouts, animations, delays. */
    static void idle() {
        // Advances the main looper by a second, so delayed posts such as button animations also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The rows a list shows, once it has laid them out and finished its animations. */
    static ViewGroup rows(View list) {
        idle();
        return (ViewGroup) list;
    }

    /** The dialog shown last. */
    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog shown last. */
    static void press(DialogAction button) {
        dialog().getActionButton(button).performClick();
        // Idling after the click lets the dialog's callbacks and any posted list updates run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // Searches the whole window's views, not just the content view.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
