/*
 * Starts the app as a launcher would: it asks the package manager for the launch intent, builds
 * that activity under Robolectric, and prints its name and title. It then prints one line per
 * listed game, giving both team names, both scores and the date.
 */
package ch.renrono.tichutracker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the launcher would, and prints the games it lists. Not a
 * test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The class named by the launch intent is loaded by reflection; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Started " + activity.getLocalClassName() + ": " + activity.getTitle());
        // rows idles the looper first, so the list's rows exist before they are counted.
        ViewGroup rows = Games.rows(activity.findViewById(R.id.gameList));
        System.out.println(rows.getChildCount() + " stored game(s)");
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println(Games.text(row, R.id.gameListRowTeam1) + " " + Games.text(row, R.id.gameListRowScore1) + " : "
                    + Games.text(row, R.id.gameListRowScore2) + " " + Games.text(row, R.id.gameListRowTeam2) + "  " + Games.text(row, R.id.gameListCardDate));
        }
    }
}
