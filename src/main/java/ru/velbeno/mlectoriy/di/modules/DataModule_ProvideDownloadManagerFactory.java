package ru.velbeno.mlectoriy.di.modules;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final DataModule module;
  private final Provider<Context> appContextProvider;

  public DataModule_ProvideDownloadManagerFactory(DataModule module,
      Provider<Context> appContextProvider) {  
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DownloadManager get() {  
    return Preconditions.checkNotNull(
        module.provideDownloadManager(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadManager> create(DataModule module,
      Provider<Context> appContextProvider) {  
    return new DataModule_ProvideDownloadManagerFactory(module, appContextProvider);
  }
}
