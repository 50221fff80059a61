/*
 * Bus message carrying a chosen boost mode, where 0 means none.
 */
package com.zaldarex.booster.bus.events;

public class BoostModeEvent {
    private final int mode;

    public BoostModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
