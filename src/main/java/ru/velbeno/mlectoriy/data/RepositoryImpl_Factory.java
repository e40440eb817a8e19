/*
 * Builds RepositoryImpl instances for dependency injection from five Providers, one per
 * constructor argument. Each get() asks every provider for a value and constructs a new
 * RepositoryImpl, so nothing is cached here. The provided values are passed in the same order as
 * the RepositoryImpl constructor parameters.
 */
package ru.velbeno.mlectoriy.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

@SuppressWarnings("all")
public final class RepositoryImpl_Factory implements Factory<RepositoryImpl> {
  private final Provider<LectoriyDB> lectoriyDBProvider;
  private final Provider<MobileLectoriy> lectoriyAPIProvider;
  private final Provider<PaginationKeeper> paginationKeeperProvider;
  private final Provider<ObjectsProvider> objectsProvider;
  private final Provider<MetaInfoProvider> metaInfoProvider;

  public RepositoryImpl_Factory(Provider<LectoriyDB> lectoriyDBProvider,
      Provider<MobileLectoriy> lectoriyAPIProvider,
      Provider<PaginationKeeper> paginationKeeperProvider,
      Provider<ObjectsProvider> objectsProvider,
      Provider<MetaInfoProvider> metaInfoProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // shows up as a NullPointerException on the first get().
    assert lectoriyDBProvider != null;
    this.lectoriyDBProvider = lectoriyDBProvider;
    assert lectoriyAPIProvider != null;
    this.lectoriyAPIProvider = lectoriyAPIProvider;
    assert paginationKeeperProvider != null;
    this.paginationKeeperProvider = paginationKeeperProvider;
    assert objectsProvider != null;
    this.objectsProvider = objectsProvider;
    assert metaInfoProvider != null;
    this.metaInfoProvider = metaInfoProvider;
  }

  @Override
  public RepositoryImpl get() {
    return new RepositoryImpl(
        lectoriyDBProvider.get(),
        lectoriyAPIProvider.get(),
        paginationKeeperProvider.get(),
        objectsProvider.get(),
        metaInfoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface type.
   */
  public static Factory<RepositoryImpl> create(Provider<LectoriyDB> lectoriyDBProvider,
      Provider<MobileLectoriy> lectoriyAPIProvider,
      Provider<PaginationKeeper> paginationKeeperProvider,
      Provider<ObjectsProvider> objectsProvider,
      Provider<MetaInfoProvider> metaInfoProvider) {
    return new RepositoryImpl_Factory(lectoriyDBProvider, lectoriyAPIProvider, paginationKeeperProvider, objectsProvider, metaInfoProvider);
  }
}
