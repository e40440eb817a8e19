/*
 * Builds MetaInfoCache instances from four javax.inject Providers under Dagger's Factory contract.
 * The providers are held, and on each get() every provider is asked for a current value, which is
 * passed to the constructor in the same order. The static create method builds the factory itself.
 */
package ru.velbeno.mlectoriy.data.content.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.MetaInfoStore;
import ru.velbeno.mlectoriy.data.api.ObjectsMetaInfoBundleProvider;

public final class MetaInfoCache_Factory implements Factory<MetaInfoCache> {
  private final Provider<MetaInfoProvider> localProvider;
  private final Provider<ObjectsMetaInfoBundleProvider> remoteBundleProvider;
  private final Provider<MetaInfoStore> metaInfoStoreProvider;
  private final Provider<StatusMachine> statusMachineProvider;

  public MetaInfoCache_Factory(
      Provider<MetaInfoProvider> localProvider,
      Provider<ObjectsMetaInfoBundleProvider> remoteBundleProvider,
      Provider<MetaInfoStore> metaInfoStoreProvider,
      Provider<StatusMachine> statusMachineProvider) {
    // These checks run only when assertions are enabled with -ea; otherwise a null provider is
    // stored and fails later, in get().
    assert localProvider != null;
    this.localProvider = localProvider;
    assert remoteBundleProvider != null;
    this.remoteBundleProvider = remoteBundleProvider;
    assert metaInfoStoreProvider != null;
    this.metaInfoStoreProvider = metaInfoStoreProvider;
    assert statusMachineProvider != null;
    this.statusMachineProvider = statusMachineProvider;
  }

  @Override
  public MetaInfoCache get() {
    // Constructs a new MetaInfoCache on every call; any single-instance behaviour for the
    // @Singleton class has to come from whatever holds this factory.
    return new MetaInfoCache(
        localProvider.get(),
        remoteBundleProvider.get(),
        metaInfoStoreProvider.get(),
        statusMachineProvider.get());
  }

  /**
   * Static entry point that only forwards the four providers to the constructor.
   */
  public static Factory<MetaInfoCache> create(
      Provider<MetaInfoProvider> localProvider,
      Provider<ObjectsMetaInfoBundleProvider> remoteBundleProvider,
      Provider<MetaInfoStore> metaInfoStoreProvider,
      Provider<StatusMachine> statusMachineProvider) {
    return new MetaInfoCache_Factory(localProvider, remoteBundleProvider, metaInfoStoreProvider, statusMachineProvider);
  }
}
