/*
 * Creates SearchViewPresenter instances for Dagger. Each get() takes a controller, view, search
 * use case, search analytics and object-by-guid use case from their providers. It passes them to
 * the presenter's constructor and then runs the members injector on the result. create() builds
 * the factory from the same six arguments. The constructor stores each argument after asserting it
 * is non-null; those assertions take effect only when the JVM runs with assertions enabled.
 * Nothing is cached between calls, so every get() returns a separate presenter with its own search
 * cache and subscriptions.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.views.LectoriySearchView;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.SearchUseCase;

public final class SearchViewPresenter_Factory implements Factory<SearchViewPresenter> {
  /**
   * Applied after construction, through MembersInjectors.injectMembers.
   */
  private final MembersInjector<SearchViewPresenter> searchViewPresenterMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<LectoriySearchView> viewProvider;
  private final Provider<SearchUseCase> useCaseProvider;
  private final Provider<SearchAnalytics> searchAnalyticsProvider;
  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  public SearchViewPresenter_Factory(
      MembersInjector<SearchViewPresenter> searchViewPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<LectoriySearchView> viewProvider,
      Provider<SearchUseCase> useCaseProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    assert searchViewPresenterMembersInjector != null;
    this.searchViewPresenterMembersInjector = searchViewPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert searchAnalyticsProvider != null;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
  }

  /**
   * The providers are queried in the order of the constructor's parameters, and a new presenter is
   * built on every call.
   */
  @Override
  public SearchViewPresenter get() {
    return MembersInjectors.injectMembers(
        searchViewPresenterMembersInjector,
        new SearchViewPresenter(
            lifecyclePresentersControllerProvider.get(),
            viewProvider.get(),
            useCaseProvider.get(),
            searchAnalyticsProvider.get(),
            objectByGuidUseCaseProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor and returns the result
   * typed as Factory.
   */
  public static Factory<SearchViewPresenter> create(
      MembersInjector<SearchViewPresenter> searchViewPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<LectoriySearchView> viewProvider,
      Provider<SearchUseCase> useCaseProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    return new SearchViewPresenter_Factory(
        searchViewPresenterMembersInjector,
        lifecyclePresentersControllerProvider,
        viewProvider,
        useCaseProvider,
        searchAnalyticsProvider,
        objectByGuidUseCaseProvider);
  }
}
