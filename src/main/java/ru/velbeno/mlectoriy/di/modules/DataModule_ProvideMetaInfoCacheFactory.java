/*
 * Builds the cached MetaInfoProvider from four inputs, each pulled from its own provider at get()
 * time and passed in the order the module's provideMetaInfoCache declares. The module wraps them
 * in a new MetaInfoCache, so each get() yields a new cache object.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.MetaInfoStore;
import ru.velbeno.mlectoriy.data.api.ObjectsMetaInfoBundleProvider;
import ru.velbeno.mlectoriy.data.content.cache.StatusMachine;

public final class DataModule_ProvideMetaInfoCacheFactory implements Factory<MetaInfoProvider> {
  private final DataModule module;
  private final Provider<MetaInfoProvider> localProvider;
  /**
   * Source of remote meta-info bundles; in the module this is the remote repository under its
   * bundle interface.
   */
  private final Provider<ObjectsMetaInfoBundleProvider> remoteBundleProvider;
  private final Provider<MetaInfoStore> metaInfoStoreProvider;
  private final Provider<StatusMachine> statusMachineProvider;

  public DataModule_ProvideMetaInfoCacheFactory(DataModule module,
      Provider<MetaInfoProvider> localProvider,
      Provider<ObjectsMetaInfoBundleProvider> remoteBundleProvider,
      Provider<MetaInfoStore> metaInfoStoreProvider,
      Provider<StatusMachine> statusMachineProvider) {  
    assert module != null;
    this.module = module;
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
  public MetaInfoProvider get() {  
    // Arguments are evaluated left to right: local provider, remote bundle provider, store, then
    // status machine.
    return Preconditions.checkNotNull(
        module.provideMetaInfoCache(localProvider.get(), remoteBundleProvider.get(), metaInfoStoreProvider.get(), statusMachineProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MetaInfoProvider> create(DataModule module,
      Provider<MetaInfoProvider> localProvider,
      Provider<ObjectsMetaInfoBundleProvider> remoteBundleProvider,
      Provider<MetaInfoStore> metaInfoStoreProvider,
      Provider<StatusMachine> statusMachineProvider) {  
    return new DataModule_ProvideMetaInfoCacheFactory(module, localProvider, remoteBundleProvider, metaInfoStoreProvider, statusMachineProvider);
  }
}
