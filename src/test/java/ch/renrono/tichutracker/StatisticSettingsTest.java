/*
 * Checks the statistics screen and the theme setting. The statistics screen is reached through the
 * game menu for a played game, and the test reads its chart data and counters. The theme test
 * changes the key_theme preference and then builds every screen anew, checking that the primary
 * colour and status bar follow the chosen theme and fall back to the default for a value not
 * offered.
 */
package ch.renrono.tichutracker;

import static ch.renrono.tichutracker.Games.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ch.renrono.tichutracker.activities.GameActivity;
import ch.renrono.tichutracker.activities.MainActivity;
import ch.renrono.tichutracker.activities.RoundEditActivity;
import ch.renrono.tichutracker.activities.SettingsActivity;
import ch.renrono.tichutracker.activities.StatisticActivity;
import ch.renrono.tichutracker.database.Game;

import com.github.mikephil.charting.data.LineData;

@RunWith(RobolectricTestRunner.class)
public class StatisticSettingsTest {

    @Test
    public void statisticsShowRunningTotalsAndCounters() {
        Game g = played("The Seventeen Owls", "Bees");

        GameActivity game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("gameID", g.id)).setup().get();
        shadowOf(game).clickMenuItem(R.id.action_show_statistics);
        StatisticActivity stats = Robolectric.buildActivity(StatisticActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();

        // One x label per point: a starting point 0, then one per round; each line holds running
        // totals, 0, 300, 545 for team 1.
        LineData data = stats.buildChartData();
        assertEquals(Arrays.asList("0", "1", "2"), data.xLabels);
        assertEquals(2, data.sets.size());
        // The 18-character name is cut to its first 15 characters plus "..."; "Bees" is shown
        // whole.
        assertEquals("The Seventeen O...", data.sets.get(0).label);
        assertEquals(Color.RED, data.sets.get(0).lineColor);
        assertEquals(545f, data.sets.get(0).points.get(2).value, 0);
        assertEquals(300f, data.sets.get(0).points.get(1).value, 0);
        assertEquals("Bees", data.sets.get(1).label);
        assertEquals(Color.BLUE, data.sets.get(1).lineColor);
        assertEquals(0f, data.sets.get(1).points.get(0).value, 0);
        assertEquals(-200f, data.sets.get(1).points.get(1).value, 0);
        assertEquals(-245f, data.sets.get(1).points.get(2).value, 0);

        assertEquals("1", text(stats, R.id.statWins1));
        assertEquals("1", text(stats, R.id.statWins2));
        assertEquals("1", text(stats, R.id.statDouble1));
        assertEquals("0", text(stats, R.id.statDouble2));
        // Call counters read made/called: team 1 made its one tichu and its one grand tichu, and
        // team 2 failed one of each.
        assertEquals("1/1", text(stats, R.id.statTichu1));
        assertEquals("0/1", text(stats, R.id.statTichu2));
        assertEquals("1/1", text(stats, R.id.statGrande1));
        assertEquals("0/1", text(stats, R.id.statGrande2));
        // Points per round are divided as integers before formatting: 545 / 2 = 272 and -245 / 2 =
        // -122, shown as "272.0" and "-122.0".
        assertEquals("272.0", text(stats, R.id.statPointsPerRound1));
        assertEquals("-122.0", text(stats, R.id.statPointsPerRound2));
        assertEquals("Bees", text(stats, R.id.statTeam2));

        // A game without rounds shows 0.0 points per round and a chart holding only the starting
        // point.
        Game empty = game("Dogs", "Cats");
        stats = Robolectric.buildActivity(StatisticActivity.class, new Intent().putExtra("gameID", empty.id)).setup().get();
        assertEquals("0.0", text(stats, R.id.statPointsPerRound1));
        assertEquals(1, stats.buildChartData().sets.get(0).points.size());
    }

    private static void assertThemeOfEveryScreen(int color) {
        Intent intent = new Intent().putExtra("gameID", game("Dogs", "Bees").id);
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, GameActivity.class,
                RoundEditActivity.class, StatisticActivity.class, SettingsActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            TypedValue primary = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
            // The screen's class name is the assertion message, so a failure names the screen with
            // the wrong colour.
            assertEquals(screen.getName(), activity.getColor(color), primary.data);
            assertEquals(screen.getName(), activity.getColor(color), activity.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void settingsChooseTheThemeOfScreensOpenedNext() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The settings content is the PreferenceFragment placed in android.R.id.content.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference theme = (ListPreference) fragment.findPreference(settings.getString(R.string.key_theme));
        assertEquals(Arrays.asList("ry", "br"), Arrays.asList(theme.getEntryValues()));
        assertEquals("ry", theme.getValue());

        // setValue writes the choice to the default shared preferences, so screens built
        // afterwards use "br".
        theme.setValue("br");
        assertThemeOfEveryScreen(R.color.dark_br_primary_color_dark);

        // A value outside the offered entries is written directly, and every screen then falls
        // back to the "ry" colours.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString(settings.getString(R.string.key_theme), "green").commit();
        assertThemeOfEveryScreen(R.color.dark_ry_primary_color_dark);
    }
}
