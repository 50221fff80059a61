/*
 * Appends (mode, wall-clock millis) pairs to a list that only grows; record is synchronized
 * because an ArrayList on its own is not.
 */
package com.zaldarex.booster.data;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Each applied mode with the time it was applied, in order, in memory. */
public class BoosterHistory {
    private final List<Map.Entry<Integer, Long>> entries = new ArrayList<>();

    public synchronized void record(int mode) {
        entries.add(new SimpleImmutableEntry<>(mode, System.currentTimeMillis()));
    }
}
