/*
 * Dagger Factory wrapping LectureDescriptionModule.provideLectureDescriptionPresenter. It keeps
 * the module and one Provider for each of that method's three graph parameters. get() asks every
 * Provider for a value, hands the values to the module method and refuses a null return. create is
 * a static shortcut that only calls the constructor.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.lecture.actions.presenter.LectureDescriptionPresenter;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public final class LectureDescriptionModule_ProvideLectureDescriptionPresenterFactory implements Factory<LectureDescriptionPresenter> {
  private final LectureDescriptionModule module;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectsListUseCase> useCaseProvider;

  private final Provider<LectureAnalytics> lectureAnalyticsProvider;

  public LectureDescriptionModule_ProvideLectureDescriptionPresenterFactory(
      LectureDescriptionModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectsListUseCase> useCaseProvider,
      Provider<LectureAnalytics> lectureAnalyticsProvider) {
    // The null checks are plain Java asserts, so they act only with assertions enabled. Otherwise
    // a missing Provider fails later, as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert lectureAnalyticsProvider != null;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
  }

  /**
   * Each call requests fresh values from the controller, use case and analytics Providers and
   * builds a new presenter. This class holds no instance between calls.
   */
  @Override
  public LectureDescriptionPresenter get() {
    // The Provider values are fetched left to right before the module method runs. A null from the
    // module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLectureDescriptionPresenter(
            lifecyclePresentersControllerProvider.get(),
            useCaseProvider.get(),
            lectureAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LectureDescriptionPresenter> create(
      LectureDescriptionModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectsListUseCase> useCaseProvider,
      Provider<LectureAnalytics> lectureAnalyticsProvider) {
    return new LectureDescriptionModule_ProvideLectureDescriptionPresenterFactory(
        module,
        lifecyclePresentersControllerProvider,
        useCaseProvider,
        lectureAnalyticsProvider);
  }
}
