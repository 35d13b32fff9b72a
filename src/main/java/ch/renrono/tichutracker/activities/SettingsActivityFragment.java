package ch.renrono.tichutracker.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import ch.renrono.tichutracker.R;

/**
 * The settings screen's content: the theme choice, stored under key_theme.
 */
public class SettingsActivityFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the screen from R.xml.preferences, so each value is saved under its key in the
        // default shared preferences.
        addPreferencesFromResource(R.xml.preferences);
    }
}
