/*
 * Holds the one BoostEvents bus per process, which the root screen and its presenter share.
 */
package com.zaldarex.booster;

import android.app.Application;

import com.zaldarex.booster.data.BoostEvents;

public class BoosterApplication extends Application {
    private final BoostEvents boostEvents = new BoostEvents();

    public BoostEvents getBoostEvents() {
        return boostEvents;
    }
}
