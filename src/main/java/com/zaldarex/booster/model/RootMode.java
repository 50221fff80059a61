/*
 * Row model of the mode list: a mode number and whether its row is checked, which the fragment's
 * tap handler changes in place.
 */
package com.zaldarex.booster.model;

public class RootMode {
    private int mode;
    private boolean selected;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
