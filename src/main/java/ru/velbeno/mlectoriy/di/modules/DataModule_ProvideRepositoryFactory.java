/*
 * Assembles the Repository from the API client, the database, the pagination keeper and the cached
 * object and meta-info providers, each fetched from its provider only when get() runs. The module
 * passes them to RepositoryImpl with the first two swapped, database before API. Nothing is stored
 * between calls, so each get() constructs a new RepositoryImpl.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.Repository;
import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

public final class DataModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final DataModule module;
  private final Provider<MobileLectoriy> apiProvider;
  private final Provider<LectoriyDB> dbProvider;
  private final Provider<PaginationKeeper> pkProvider;
  private final Provider<ObjectsProvider> objectsProvider;
  private final Provider<MetaInfoProvider> metaInfoProvider;

  public DataModule_ProvideRepositoryFactory(DataModule module,
      Provider<MobileLectoriy> apiProvider,
      Provider<LectoriyDB> dbProvider,
      Provider<PaginationKeeper> pkProvider,
      Provider<ObjectsProvider> objectsProvider,
      Provider<MetaInfoProvider> metaInfoProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert pkProvider != null;
    this.pkProvider = pkProvider;
    assert objectsProvider != null;
    this.objectsProvider = objectsProvider;
    assert metaInfoProvider != null;
    this.metaInfoProvider = metaInfoProvider;
  }

  @Override
  public Repository get() {  
    // Providers are asked in parameter order: API, database, pagination keeper, objects, then
    // meta-info.
    return Preconditions.checkNotNull(
        module.provideRepository(apiProvider.get(), dbProvider.get(), pkProvider.get(), objectsProvider.get(), metaInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository> create(DataModule module,
      Provider<MobileLectoriy> apiProvider,
      Provider<LectoriyDB> dbProvider,
      Provider<PaginationKeeper> pkProvider,
      Provider<ObjectsProvider> objectsProvider,
      Provider<MetaInfoProvider> metaInfoProvider) {  
    return new DataModule_ProvideRepositoryFactory(module, apiProvider, dbProvider, pkProvider, objectsProvider, metaInfoProvider);
  }
}
