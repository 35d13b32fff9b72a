/*
 * Stand-in for the support library's compat activity, which no reachable registry serves: the
 * screens' base, a plain framework Activity with the two short-named members the app calls.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

public class q extends Activity {

    /** The action bar of the window, or null when the theme has none. */
    public a f() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }

    /** Rebuilds the options menu. */
    public void d() {
        invalidateOptionsMenu();
    }
}
