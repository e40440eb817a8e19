/*
 * Supplies the ObjectsStore by fetching a LectoriyDB and returning it unchanged through
 * provideObjectsStore. When dbProvider returns a shared instance, writes go to the same object
 * that backs the @Local ObjectsProvider.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.ObjectsStore;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

public final class DataModule_ProvideObjectsStoreFactory implements Factory<ObjectsStore> {
  private final DataModule module;
  private final Provider<LectoriyDB> dbProvider;

  public DataModule_ProvideObjectsStoreFactory(DataModule module,
      Provider<LectoriyDB> dbProvider) {  
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public ObjectsStore get() {  
    // A null from the module becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNull(
        module.provideObjectsStore(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectsStore> create(DataModule module,
      Provider<LectoriyDB> dbProvider) {  
    return new DataModule_ProvideObjectsStoreFactory(module, dbProvider);
  }
}
