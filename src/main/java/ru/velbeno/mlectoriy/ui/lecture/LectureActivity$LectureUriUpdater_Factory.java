/*
 * Builds a LectureUriUpdater for Dagger. Each get() call pulls a DownloadObjectUseCase and a
 * LifecyclePresentersController from their providers and constructs the updater with them. It then
 * hands the new object to the members injector before returning it, so the caller receives an
 * instance on which both constructor injection and member injection have run. The static create
 * method is a plain forwarding alternative to the constructor.
 */
package ru.velbeno.mlectoriy.ui.lecture;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;

public final class LectureActivity$LectureUriUpdater_Factory
    implements Factory<LectureActivity.LectureUriUpdater> {
  private final MembersInjector<LectureActivity.LectureUriUpdater> lectureUriUpdaterMembersInjector;
  private final Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  public LectureActivity$LectureUriUpdater_Factory(
      MembersInjector<LectureActivity.LectureUriUpdater> lectureUriUpdaterMembersInjector,
      Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider) {
    // Like the other factories, these checks are asserts, active only when assertions are enabled
    // at run time.
    assert lectureUriUpdaterMembersInjector != null;
    this.lectureUriUpdaterMembersInjector = lectureUriUpdaterMembersInjector;
    assert downloadObjectUseCaseProvider != null;
    this.downloadObjectUseCaseProvider = downloadObjectUseCaseProvider;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
  }

  @Override
  public LectureActivity.LectureUriUpdater get() {
    // injectMembers runs the members injector on the freshly constructed updater and returns that
    // same instance.
    return MembersInjectors.injectMembers(
        lectureUriUpdaterMembersInjector,
        new LectureActivity.LectureUriUpdater(
            downloadObjectUseCaseProvider.get(), lifecyclePresentersControllerProvider.get()));
  }

  public static Factory<LectureActivity.LectureUriUpdater> create(
      MembersInjector<LectureActivity.LectureUriUpdater> lectureUriUpdaterMembersInjector,
      Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider) {
    return new LectureActivity$LectureUriUpdater_Factory(
        lectureUriUpdaterMembersInjector,
        downloadObjectUseCaseProvider,
        lifecyclePresentersControllerProvider);
  }
}
