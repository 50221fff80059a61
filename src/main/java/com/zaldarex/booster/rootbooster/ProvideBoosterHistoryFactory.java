/*
 * Supplies a BoosterHistory to the dependency graph by passing each get() call to the module's
 * provideBoosterHistory and rejecting a null result with an exception.
 */
package com.zaldarex.booster.rootbooster;

import com.zaldarex.booster.data.BoosterHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBoosterHistoryFactory implements Factory<BoosterHistory> {
  private final RootBoosterModule module;

  public ProvideBoosterHistoryFactory(RootBoosterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BoosterHistory get() {  
    // Nothing is cached here, so each call yields a new history from the module.
    return Preconditions.checkNotNull(
        module.provideBoosterHistory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BoosterHistory> create(RootBoosterModule module) {  
    return new ProvideBoosterHistoryFactory(module);
  }
}
