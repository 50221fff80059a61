/*
 * Stores the boost mode as an int in SharedPreferences; when nothing is stored, getBoostMode gives
 * 0, the value the app sends for no mode.
 */
package com.zaldarex.booster.data;

import android.content.SharedPreferences;

public class PreferencesStore {
    private static final String BOOST_MODE = "boost_mode";
    private final SharedPreferences.Editor editor;
    private final SharedPreferences preferences;

    public PreferencesStore(SharedPreferences.Editor editor, SharedPreferences preferences) {
        this.editor = editor;
        this.preferences = preferences;
    }

    public void setBoostMode(int mode) {
        // apply updates memory at once and writes to disk later.
        editor.putInt(BOOST_MODE, mode).apply();
    }

    public int getBoostMode() {
        return preferences.getInt(BOOST_MODE, 0);
    }
}
