/*
 * View callbacks the presenter makes into the root screen, implemented by RootFragment.
 */
package com.zaldarex.booster.rootbooster;

import com.zaldarex.booster.model.RootMode;

import java.util.List;

interface RootBoosterSettings {
    void onRootAvailable();

    void onRootGranted();

    void onBoostApplied();

    void showModes(List<RootMode> modes);
}
