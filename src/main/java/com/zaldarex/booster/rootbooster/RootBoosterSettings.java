package com.zaldarex.booster.rootbooster;

import com.zaldarex.booster.model.RootMode;

import java.util.List;

/** The root screen, as its presenter sees it. */
interface RootBoosterSettings {
    void onRootAvailable();

    void onRootGranted();

    void onBoostApplied();

    void showModes(List<RootMode> modes);
}
