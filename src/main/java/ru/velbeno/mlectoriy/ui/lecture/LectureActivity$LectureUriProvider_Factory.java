/*
 * Builds a LectureUriProvider for Dagger. Each get() call takes one updater and one permissions
 * controller from the two providers and passes both to the provider's constructor, which links
 * them into a chain. The static create method only forwards to the constructor.
 */
package ru.velbeno.mlectoriy.ui.lecture;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LectureActivity$LectureUriProvider_Factory implements Factory<LectureActivity.LectureUriProvider> {
  private final Provider<LectureActivity.LectureUriUpdater> uriUpdaterProvider;
  private final Provider<LectureActivity.UriPermissionsController>
      uriPermissionsControllerProvider;

  public LectureActivity$LectureUriProvider_Factory(
      Provider<LectureActivity.LectureUriUpdater> uriUpdaterProvider,
      Provider<LectureActivity.UriPermissionsController> uriPermissionsControllerProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider is stored and fails later, in get().
    assert uriUpdaterProvider != null;
    this.uriUpdaterProvider = uriUpdaterProvider;
    assert uriPermissionsControllerProvider != null;
    this.uriPermissionsControllerProvider = uriPermissionsControllerProvider;
  }

  @Override
  public LectureActivity.LectureUriProvider get() {
    return new LectureActivity.LectureUriProvider(
        uriUpdaterProvider.get(), uriPermissionsControllerProvider.get());
  }

  public static Factory<LectureActivity.LectureUriProvider> create(
      Provider<LectureActivity.LectureUriUpdater> uriUpdaterProvider,
      Provider<LectureActivity.UriPermissionsController> uriPermissionsControllerProvider) {
    return new LectureActivity$LectureUriProvider_Factory(
        uriUpdaterProvider, uriPermissionsControllerProvider);
  }
}
