/*
 * Dagger factory for LectureDescriptionPresenter. It keeps one provider per constructor argument
 * plus a members injector. Each get call asks every provider for a value, constructs the presenter
 * and passes it through the members injector before returning it.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.lecture.actions.views.LectureDescriptionViewLecture;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public final class LectureDescriptionPresenter_Factory implements Factory<LectureDescriptionPresenter> {
  /**
   * It is applied after construction, so any member injection it performs comes after the
   * constructor's assignments.
   */
  private final MembersInjector<LectureDescriptionPresenter> lectureDescriptionPresenterMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<ObjectsListUseCase> useCaseProvider;
  private final Provider<LectureDescriptionViewLecture> viewProvider;
  private final Provider<LectureAnalytics> lectureAnalyticsProvider;

  public LectureDescriptionPresenter_Factory(
      MembersInjector<LectureDescriptionPresenter> lectureDescriptionPresenterMembersInjector, 
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, 
      Provider<ObjectsListUseCase> useCaseProvider, 
      Provider<LectureDescriptionViewLecture> viewProvider, 
      Provider<LectureAnalytics> lectureAnalyticsProvider) {  
    // These asserts run only with assertions enabled; without them a null argument is stored and
    // fails only when get uses it.
    assert lectureDescriptionPresenterMembersInjector != null;
    this.lectureDescriptionPresenterMembersInjector = lectureDescriptionPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert lectureAnalyticsProvider != null;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
  }

  @Override
  public LectureDescriptionPresenter get() {  
    // Provider order must match the constructor's parameters: controller, use case, view,
    // analytics. The constructor runs first, then injectMembers hands back the same instance.
    return MembersInjectors.injectMembers(lectureDescriptionPresenterMembersInjector, new LectureDescriptionPresenter(lifecyclePresentersControllerProvider.get(), useCaseProvider.get(), viewProvider.get(), lectureAnalyticsProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Factory.
   */
  public static Factory<LectureDescriptionPresenter> create(
      MembersInjector<LectureDescriptionPresenter> lectureDescriptionPresenterMembersInjector, 
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, 
      Provider<ObjectsListUseCase> useCaseProvider, 
      Provider<LectureDescriptionViewLecture> viewProvider, 
      Provider<LectureAnalytics> lectureAnalyticsProvider) {  
    return new LectureDescriptionPresenter_Factory(lectureDescriptionPresenterMembersInjector, lifecyclePresentersControllerProvider, useCaseProvider, viewProvider, lectureAnalyticsProvider);
  }
}
