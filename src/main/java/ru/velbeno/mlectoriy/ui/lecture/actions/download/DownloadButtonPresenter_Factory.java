/*
 * Dagger Factory for DownloadButtonPresenter: each get() asks the provider for a
 * DownloadObjectUseCase and builds a new presenter from it. create is a static shorthand for the
 * constructor, and the assert runs only when Java assertions are enabled.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;

public final class DownloadButtonPresenter_Factory implements Factory<DownloadButtonPresenter> {
  private final Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider;

  public DownloadButtonPresenter_Factory(
      Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider) {
    assert downloadObjectUseCaseProvider != null;
    this.downloadObjectUseCaseProvider = downloadObjectUseCaseProvider;
  }

  @Override
  public DownloadButtonPresenter get() {
    return new DownloadButtonPresenter(downloadObjectUseCaseProvider.get());
  }

  public static Factory<DownloadButtonPresenter> create(
      Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider) {
    return new DownloadButtonPresenter_Factory(downloadObjectUseCaseProvider);
  }
}
