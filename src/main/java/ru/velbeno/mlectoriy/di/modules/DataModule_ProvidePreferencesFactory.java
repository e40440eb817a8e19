/*
 * Supplies Preferences with no injected inputs: get() calls providePreferences, which builds a
 * PreferencesImpl from the application's static context, and a null result is rejected with a
 * NullPointerException.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.velbeno.mlectoriy.data.Preferences;

public final class DataModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final DataModule module;

  public DataModule_ProvidePreferencesFactory(DataModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Preferences get() {  
    return Preconditions.checkNotNull(
        module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preferences> create(DataModule module) {  
    return new DataModule_ProvidePreferencesFactory(module);
  }
}
