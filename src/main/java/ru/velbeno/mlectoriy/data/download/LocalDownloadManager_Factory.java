/*
 * Dagger factory that creates a new LocalDownloadManager on each get(), using the DownloadManager
 * its provider supplies at that moment. The provider null check runs only with JVM assertions
 * enabled.
 */
package ru.velbeno.mlectoriy.data.download;

import android.app.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDownloadManager_Factory implements Factory<LocalDownloadManager> {
  private final Provider<DownloadManager> downloadManagerProvider;

  public LocalDownloadManager_Factory(Provider<DownloadManager> downloadManagerProvider) {
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public LocalDownloadManager get() {
    return new LocalDownloadManager(downloadManagerProvider.get());
  }

  public static Factory<LocalDownloadManager> create(Provider<DownloadManager> downloadManagerProvider) {
    return new LocalDownloadManager_Factory(downloadManagerProvider);
  }
}
