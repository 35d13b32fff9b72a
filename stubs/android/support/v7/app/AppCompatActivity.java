/*
 * Stand-in for the support library's AppCompatActivity, which no reachable registry serves: the
 * screens' base, a plain framework Activity with the two support members the app calls.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The action bar of the window, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /** Rebuilds the options menu. */
    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
