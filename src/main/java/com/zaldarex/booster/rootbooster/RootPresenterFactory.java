/*
 * Creates a new RootPresenter on each get(), taking one value from each of five providers and
 * passing them to the constructor in the order settings, preferences store, events, history,
 * notifier. Unlike the module factories, it adds no null check, because a constructor result is
 * never null.
 */
package com.zaldarex.booster.rootbooster;

import com.zaldarex.booster.data.BoostEvents;
import com.zaldarex.booster.data.BoosterHistory;
import com.zaldarex.booster.data.PreferencesStore;
import com.zaldarex.booster.notification.BoosterNotifier;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RootPresenterFactory implements Factory<RootPresenter> {
  private final Provider<RootBoosterSettings> settingsProvider;
  private final Provider<PreferencesStore> preferencesStoreProvider;
  private final Provider<BoostEvents> boostEventsProvider;
  private final Provider<BoosterHistory> boosterHistoryProvider;
  private final Provider<BoosterNotifier> notifierProvider;

  /**
   * Null providers trip these asserts only when assertions are enabled; otherwise the failure
   * surfaces later, in get().
   */
  public RootPresenterFactory(
      Provider<RootBoosterSettings> settingsProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<BoostEvents> boostEventsProvider,
      Provider<BoosterHistory> boosterHistoryProvider,
      Provider<BoosterNotifier> notifierProvider) {  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
    assert boostEventsProvider != null;
    this.boostEventsProvider = boostEventsProvider;
    assert boosterHistoryProvider != null;
    this.boosterHistoryProvider = boosterHistoryProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  /**
   * Sharing depends on each provider: one backed directly by ProvideBoosterHistoryFactory gives
   * every presenter its own BoosterHistory, while settings come from the module's single stored
   * instance.
   */
  @Override
  public RootPresenter get() {  
    return new RootPresenter(
        settingsProvider.get(), preferencesStoreProvider.get(), boostEventsProvider.get(), boosterHistoryProvider.get(), notifierProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static Factory<RootPresenter> create(
      Provider<RootBoosterSettings> settingsProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<BoostEvents> boostEventsProvider,
      Provider<BoosterHistory> boosterHistoryProvider,
      Provider<BoosterNotifier> notifierProvider) {  
    return new RootPresenterFactory(
        settingsProvider, preferencesStoreProvider, boostEventsProvider, boosterHistoryProvider, notifierProvider);
  }
}
