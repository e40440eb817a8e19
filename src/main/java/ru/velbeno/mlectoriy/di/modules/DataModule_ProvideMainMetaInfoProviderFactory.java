/*
 * Exposes the remote repository as an ObjectsMetaInfoBundleProvider: get() fetches a
 * RemoteRepository, and the module returns that same object under the narrower interface. The
 * module's meta-info cache takes this binding as its remote bundle source.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.api.ObjectsMetaInfoBundleProvider;
import ru.velbeno.mlectoriy.data.api.RemoteRepository;

public final class DataModule_ProvideMainMetaInfoProviderFactory implements Factory<ObjectsMetaInfoBundleProvider> {
  private final DataModule module;
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public DataModule_ProvideMainMetaInfoProviderFactory(DataModule module,
      Provider<RemoteRepository> remoteRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert remoteRepositoryProvider != null;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ObjectsMetaInfoBundleProvider get() {  
    // checkNotNull turns a null from the module into a NullPointerException instead of letting
    // null reach the injection site.
    return Preconditions.checkNotNull(
        module.provideMainMetaInfoProvider(remoteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectsMetaInfoBundleProvider> create(DataModule module,
      Provider<RemoteRepository> remoteRepositoryProvider) {  
    return new DataModule_ProvideMainMetaInfoProviderFactory(module, remoteRepositoryProvider);
  }
}
