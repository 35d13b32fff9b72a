package ch.renrono.tichutracker;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.renrono.tichutracker.activities.MainActivity;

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
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Started " + activity.getLocalClassName() + ": " + activity.getTitle());
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.gameList)).getChildAt(0);
        System.out.println(rows.getChildCount() + " stored game(s)");
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View row = rows.getChildAt(i);
            System.out.println(text(row, R.id.gameListRowTeam1) + " " + text(row, R.id.gameListRowScore1) + " : "
                    + text(row, R.id.gameListRowScore2) + " " + text(row, R.id.gameListRowTeam2) + "  " + text(row, R.id.gameListCardDate));
        }
    }

    private static CharSequence text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
