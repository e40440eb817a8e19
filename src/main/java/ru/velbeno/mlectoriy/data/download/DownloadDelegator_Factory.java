/*
 * Dagger factory that builds a new DownloadDelegator on each get(), pulling one Repository and one
 * LocalDownloadManager from its providers at that moment. The null checks on the providers run
 * only when JVM assertions are enabled.
 */
package ru.velbeno.mlectoriy.data.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.Repository;

public final class DownloadDelegator_Factory implements Factory<DownloadDelegator> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalDownloadManager> downloadManagerProvider;

  public DownloadDelegator_Factory(
      Provider<Repository> repositoryProvider,
      Provider<LocalDownloadManager> downloadManagerProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DownloadDelegator get() {
    return new DownloadDelegator(repositoryProvider.get(), downloadManagerProvider.get());
  }

  public static Factory<DownloadDelegator> create(
      Provider<Repository> repositoryProvider,
      Provider<LocalDownloadManager> downloadManagerProvider) {
    return new DownloadDelegator_Factory(repositoryProvider, downloadManagerProvider);
  }
}
