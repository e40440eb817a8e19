/*
 * Builds ObjectsCache instances from five providers, one per constructor argument, passed in the
 * order the constructor takes them.
 */
package ru.velbeno.mlectoriy.data.content.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.MetaInfoStore;
import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.ObjectsStore;

public final class ObjectsCache_Factory implements Factory<ObjectsCache> {

  /**
   * Supplies the local read provider, which is passed first as readDatabase; networkApiProvider
   * supplies the remote one, passed second.
   */
  private final Provider<ObjectsProvider> readDatabaseProvider;

  private final Provider<ObjectsProvider> networkApiProvider;

  private final Provider<ObjectsStore> writeDatabaseProvider;

  private final Provider<MetaInfoStore> metaInfoStoreProvider;

  private final Provider<StatusMachine> statusMachineProvider;

  public ObjectsCache_Factory(
      Provider<ObjectsProvider> readDatabaseProvider,
      Provider<ObjectsProvider> networkApiProvider,
      Provider<ObjectsStore> writeDatabaseProvider,
      Provider<MetaInfoStore> metaInfoStoreProvider,
      Provider<StatusMachine> statusMachineProvider) {
    // These asserts only act when Java assertions are enabled; otherwise a null provider is
    // stored, and calling get() on it in get() throws a NullPointerException.
    assert readDatabaseProvider != null;
    this.readDatabaseProvider = readDatabaseProvider;
    assert networkApiProvider != null;
    this.networkApiProvider = networkApiProvider;
    assert writeDatabaseProvider != null;
    this.writeDatabaseProvider = writeDatabaseProvider;
    assert metaInfoStoreProvider != null;
    this.metaInfoStoreProvider = metaInfoStoreProvider;
    assert statusMachineProvider != null;
    this.statusMachineProvider = statusMachineProvider;
  }

  /**
   * Every call pulls a fresh value from each provider and constructs a new ObjectsCache, so
   * whether dependencies are shared is decided by the providers, not by this factory.
   */
  @Override
  public ObjectsCache get() {
    return new ObjectsCache(
        readDatabaseProvider.get(),
        networkApiProvider.get(),
        writeDatabaseProvider.get(),
        metaInfoStoreProvider.get(),
        statusMachineProvider.get());
  }

  /**
   * Static helper equivalent to the constructor, returning the factory typed as its Factory
   * interface.
   */
  public static Factory<ObjectsCache> create(
      Provider<ObjectsProvider> readDatabaseProvider,
      Provider<ObjectsProvider> networkApiProvider,
      Provider<ObjectsStore> writeDatabaseProvider,
      Provider<MetaInfoStore> metaInfoStoreProvider,
      Provider<StatusMachine> statusMachineProvider) {
    return new ObjectsCache_Factory(
        readDatabaseProvider,
        networkApiProvider,
        writeDatabaseProvider,
        metaInfoStoreProvider,
        statusMachineProvider);
  }
}
