/*
 * Supplies the @Local MetaInfoProvider: get() fetches Preferences and a LectoriyDB, and the module
 * wraps them in a new MetaInfoByPreferencesAndDatabase. Nothing is cached here, so each call
 * produces a distinct wrapper even when the two inputs are shared singletons.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.Preferences;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

public final class DataModule_ProvideMetaInfoLocalProviderFactory implements Factory<MetaInfoProvider> {
  private final DataModule module;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<LectoriyDB> lectoriyDBProvider;

  public DataModule_ProvideMetaInfoLocalProviderFactory(DataModule module,
      Provider<Preferences> preferencesProvider,
      Provider<LectoriyDB> lectoriyDBProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert lectoriyDBProvider != null;
    this.lectoriyDBProvider = lectoriyDBProvider;
  }

  @Override
  public MetaInfoProvider get() {  
    // Preferences is fetched before the database, and a null return from the module raises
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideMetaInfoLocalProvider(preferencesProvider.get(), lectoriyDBProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MetaInfoProvider> create(DataModule module,
      Provider<Preferences> preferencesProvider,
      Provider<LectoriyDB> lectoriyDBProvider) {  
    return new DataModule_ProvideMetaInfoLocalProviderFactory(module, preferencesProvider, lectoriyDBProvider);
  }
}
