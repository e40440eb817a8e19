/*
 * Factory for the DownloadObjectUseCase binding: each get takes a DownloadDelegator from its
 * provider and returns it through UseCaseModule.provideDownloadLectureUseCase.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.download.DownloadDelegator;

public final class UseCaseModule_ProvideDownloadLectureUseCaseFactory
    implements Factory<DownloadObjectUseCase> {
  private final Provider<DownloadDelegator> downloadDelegatorProvider;

  public UseCaseModule_ProvideDownloadLectureUseCaseFactory(
      Provider<DownloadDelegator> downloadDelegatorProvider) {
    // This check runs only when assertions are enabled; with assertions off, a null provider is
    // accepted and fails later at get.
    assert downloadDelegatorProvider != null;
    this.downloadDelegatorProvider = downloadDelegatorProvider;
  }

  @Override
  public DownloadObjectUseCase get() {
    // A null from the module method is rejected with the message below, so callers never receive a
    // null DownloadObjectUseCase.
    return Preconditions.checkNotNull(
        UseCaseModule.provideDownloadLectureUseCase(downloadDelegatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadObjectUseCase> create(
      Provider<DownloadDelegator> downloadDelegatorProvider) {
    return new UseCaseModule_ProvideDownloadLectureUseCaseFactory(downloadDelegatorProvider);
  }
}
