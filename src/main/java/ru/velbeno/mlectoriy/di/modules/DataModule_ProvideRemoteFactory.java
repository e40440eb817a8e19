/*
 * Supplies the @Remote ObjectsProvider by fetching a RemoteRepository and returning it unchanged
 * through provideRemote. The same type also backs the ObjectsMetaInfoBundleProvider binding, so
 * both roles refer to one object whenever remoteRepositoryProvider returns a shared instance.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.api.RemoteRepository;

public final class DataModule_ProvideRemoteFactory implements Factory<ObjectsProvider> {
  private final DataModule module;
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public DataModule_ProvideRemoteFactory(DataModule module,
      Provider<RemoteRepository> remoteRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert remoteRepositoryProvider != null;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ObjectsProvider get() {  
    // A null return becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRemote(remoteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectsProvider> create(DataModule module,
      Provider<RemoteRepository> remoteRepositoryProvider) {  
    return new DataModule_ProvideRemoteFactory(module, remoteRepositoryProvider);
  }
}
