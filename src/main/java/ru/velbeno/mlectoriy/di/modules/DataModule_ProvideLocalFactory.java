/*
 * Supplies the @Local ObjectsProvider by fetching a LectoriyDB and returning it through
 * provideLocal, which hands back the same database object. The factory keeps nothing between
 * calls, so which object is returned depends entirely on what dbProvider returns.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

public final class DataModule_ProvideLocalFactory implements Factory<ObjectsProvider> {
  private final DataModule module;
  private final Provider<LectoriyDB> dbProvider;

  public DataModule_ProvideLocalFactory(DataModule module,
      Provider<LectoriyDB> dbProvider) {  
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public ObjectsProvider get() {  
    return Preconditions.checkNotNull(
        module.provideLocal(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectsProvider> create(DataModule module,
      Provider<LectoriyDB> dbProvider) {  
    return new DataModule_ProvideLocalFactory(module, dbProvider);
  }
}
