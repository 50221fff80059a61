/*
 * Bus message for the root check: 1 when access is given, otherwise 0.
 */
package com.zaldarex.booster.bus.events;

public class RootStatusEvent {
    private final int type;

    public RootStatusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
