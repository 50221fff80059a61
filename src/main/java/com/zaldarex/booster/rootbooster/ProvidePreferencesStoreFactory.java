/*
 * Builds a PreferencesStore for injection: each get() takes a SharedPreferences and an Editor from
 * their providers and hands both to the module, throwing if the module returns null.
 */
package com.zaldarex.booster.rootbooster;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zaldarex.booster.data.PreferencesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePreferencesStoreFactory implements Factory<PreferencesStore> {
  private final RootBoosterModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Editor> editorProvider;

  public ProvidePreferencesStoreFactory(
      RootBoosterModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Editor> editorProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert editorProvider != null;
    this.editorProvider = editorProvider;
  }

  @Override
  public PreferencesStore get() {  
    // Preferences are resolved first and the editor second, matching the module method's parameter
    // order, even though the PreferencesStore constructor takes them the other way round.
    return Preconditions.checkNotNull(
        module.providePreferencesStore(preferencesProvider.get(), editorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; null providers are rejected by either path only when
   * the JVM runs with assertions enabled.
   */
  public static Factory<PreferencesStore> create(
      RootBoosterModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Editor> editorProvider) {  
    return new ProvidePreferencesStoreFactory(module, preferencesProvider, editorProvider);
  }
}
