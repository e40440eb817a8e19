/*
 * Supplies the MetaInfoStore with the same construction as the @Local meta-info factory: a new
 * MetaInfoByPreferencesAndDatabase over Preferences and a LectoriyDB. The result is a separate
 * object, so this store and the local provider are different instances over the same inputs.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.MetaInfoStore;
import ru.velbeno.mlectoriy.data.Preferences;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

public final class DataModule_ProvideMetaInfoStoreFactory implements Factory<MetaInfoStore> {
  private final DataModule module;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<LectoriyDB> lectoriyDBProvider;

  public DataModule_ProvideMetaInfoStoreFactory(DataModule module,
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
  public MetaInfoStore get() {  
    // Both providers are queried on every call, so the store wraps whatever instances they return
    // at that moment.
    return Preconditions.checkNotNull(
        module.provideMetaInfoStore(preferencesProvider.get(), lectoriyDBProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MetaInfoStore> create(DataModule module,
      Provider<Preferences> preferencesProvider,
      Provider<LectoriyDB> lectoriyDBProvider) {  
    return new DataModule_ProvideMetaInfoStoreFactory(module, preferencesProvider, lectoriyDBProvider);
  }
}
