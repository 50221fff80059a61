/*
 * Exposes the settings object held by RootBoosterModule to the graph; get() returns that same
 * instance every time and throws if the module was built with null settings.
 */
package com.zaldarex.booster.rootbooster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRootBoosterSettingsFactory implements Factory<RootBoosterSettings> {
  private final RootBoosterModule module;

  public ProvideRootBoosterSettingsFactory(RootBoosterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public RootBoosterSettings get() {  
    return Preconditions.checkNotNull(
        module.getSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RootBoosterSettings> create(RootBoosterModule module) {  
    return new ProvideRootBoosterSettingsFactory(module);
  }
}
