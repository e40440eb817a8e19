/*
 * Builds YouTubeLecturePresenter instances for Dagger. Each get() pulls the four constructor
 * dependencies from their providers, constructs a new presenter, and runs the presenter's
 * MembersInjector on it before returning it. create forwards to the constructor, which stores the
 * members injector and the four providers after assert-only null checks.
 */
package ru.velbeno.mlectoriy.ui.lecture.youtube;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class YouTubeLecturePresenter_Factory implements Factory<YouTubeLecturePresenter> {
  private final MembersInjector<YouTubeLecturePresenter> youTubeLecturePresenterMembersInjector;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  private final Provider<YouTubeView> youTubeViewProvider;

  private final Provider<BannerUseCase> bannerUseCaseProvider;

  /**
   * The asserts fire only when assertions are enabled. Otherwise a null argument surfaces as a
   * NullPointerException on the first get().
   */
  public YouTubeLecturePresenter_Factory(
      MembersInjector<YouTubeLecturePresenter> youTubeLecturePresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<YouTubeView> youTubeViewProvider,
      Provider<BannerUseCase> bannerUseCaseProvider) {
    assert youTubeLecturePresenterMembersInjector != null;
    this.youTubeLecturePresenterMembersInjector = youTubeLecturePresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
    assert youTubeViewProvider != null;
    this.youTubeViewProvider = youTubeViewProvider;
    assert bannerUseCaseProvider != null;
    this.bannerUseCaseProvider = bannerUseCaseProvider;
  }

  @Override
  public YouTubeLecturePresenter get() {
    // Dependencies are fetched in constructor order: controller, use case, view, banner use case.
    // MembersInjectors.injectMembers returns the same instance after injecting it, so field
    // injection always follows construction.
    return MembersInjectors.injectMembers(
        youTubeLecturePresenterMembersInjector,
        new YouTubeLecturePresenter(
            lifecyclePresentersControllerProvider.get(),
            objectByGuidUseCaseProvider.get(),
            youTubeViewProvider.get(),
            bannerUseCaseProvider.get()));
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static Factory<YouTubeLecturePresenter> create(
      MembersInjector<YouTubeLecturePresenter> youTubeLecturePresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<YouTubeView> youTubeViewProvider,
      Provider<BannerUseCase> bannerUseCaseProvider) {
    return new YouTubeLecturePresenter_Factory(
        youTubeLecturePresenterMembersInjector,
        lifecyclePresentersControllerProvider,
        objectByGuidUseCaseProvider,
        youTubeViewProvider,
        bannerUseCaseProvider);
  }
}
