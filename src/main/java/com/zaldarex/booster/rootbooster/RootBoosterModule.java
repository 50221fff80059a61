/*
 * Holds the RootBoosterSettings passed in at construction and defines how the booster screen's
 * shared objects are made; the factories in this package call these package-private methods to
 * satisfy each dependency.
 */
package com.zaldarex.booster.rootbooster;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldarex.booster.data.BoosterHistory;
import com.zaldarex.booster.data.PreferencesStore;
import com.zaldarex.booster.notification.BoosterNotifier;

public class RootBoosterModule {
    private RootBoosterSettings settings;

    public RootBoosterModule(RootBoosterSettings settings) {
        this.settings = settings;
    }

    /**
     * Returns the stored settings unchanged, so every consumer shares one instance.
     */
    RootBoosterSettings getSettings(){
        return this.settings;
    }

    PreferencesStore providePreferencesStore(SharedPreferences preferences, SharedPreferences.Editor editor){
        return new PreferencesStore(editor, preferences);
    }

    BoosterHistory provideBoosterHistory(){
        return new BoosterHistory();
    }

    BoosterNotifier provideBoosterNotifier(Context context){
        return new BoosterNotifier(context);
    }
}
