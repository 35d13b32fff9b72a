/*
 * Settings screen: applies the saved theme and status bar colour, then fills the whole content
 * area with SettingsActivityFragment, so it needs no layout of its own. This code applies the
 * theme only in onCreate.
 */
package ch.renrono.tichutracker.activities;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import ch.renrono.tichutracker.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(this);
        // setTheme runs before the fragment's views are created; an unknown value falls back to
        // the RY theme, as on the other screens.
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
        // Replacing the content of android.R.id.content puts the fragment straight into the
        // window's root container.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsActivityFragment()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
