/*
 * Supplies a BoosterNotifier by taking a Context from the context provider on each get() and
 * passing it to the module's provideBoosterNotifier, throwing if the module returns null.
 */
package com.zaldarex.booster.rootbooster;

import android.content.Context;

import com.zaldarex.booster.notification.BoosterNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBoosterNotifierFactory implements Factory<BoosterNotifier> {
  private final RootBoosterModule module;
  private final Provider<Context> contextProvider;

  public ProvideBoosterNotifierFactory(RootBoosterModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BoosterNotifier get() {  
    // The context is fetched on every call rather than stored at construction, so the provider is
    // consulted once for each notifier built.
    return Preconditions.checkNotNull(
        module.provideBoosterNotifier(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BoosterNotifier> create(RootBoosterModule module, Provider<Context> contextProvider) {  
    return new ProvideBoosterNotifierFactory(module, contextProvider);
  }
}
