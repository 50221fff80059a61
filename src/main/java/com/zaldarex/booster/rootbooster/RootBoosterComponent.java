/*
 * Builds a RootPresenter by hand: each call makes a new module and new factories, so every
 * fragment view gets its own presenter, which shares only the application's bus and default
 * preferences with others.
 */
package com.zaldarex.booster.rootbooster;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zaldarex.booster.BoosterApplication;

import dagger.internal.InstanceFactory;

/** Joins the module and the factories as Dagger's generated component would. */
final class RootBoosterComponent {
    static RootPresenter presenter(RootFragment fragment) {
        // Uses the application context, not the activity; getActivity must be non-null here, and
        // the cast below needs BoosterApplication as the manifest's application.
        Context context = fragment.getActivity().getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        RootBoosterModule module = new RootBoosterModule(fragment);
        return RootPresenterFactory.create(
                ProvideRootBoosterSettingsFactory.create(module),
                ProvidePreferencesStoreFactory.create(module, InstanceFactory.create(preferences), InstanceFactory.create(preferences.edit())),
                InstanceFactory.create(((BoosterApplication) context).getBoostEvents()),
                ProvideBoosterHistoryFactory.create(module),
                ProvideBoosterNotifierFactory.create(module, InstanceFactory.create(context))).get();
    }
}
