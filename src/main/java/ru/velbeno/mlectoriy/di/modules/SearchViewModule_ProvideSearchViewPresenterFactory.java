/*
 * Supplies SearchViewPresenter instances by forwarding the values of four providers to
 * SearchViewModule.provideSearchViewPresenter. Construction, directly or through create, records
 * the module and the providers. Each get() asks every provider for its current value, calls the
 * module and checks the result for null. No presenter is cached here, so two get() calls reach the
 * module twice.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.SearchViewPresenter;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.SearchUseCase;

public final class SearchViewModule_ProvideSearchViewPresenterFactory
    implements Factory<SearchViewPresenter> {
  private final SearchViewModule module;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<SearchUseCase> useCaseProvider;

  private final Provider<SearchAnalytics> searchAnalyticsProvider;
  
  /**
   * Its value goes last to the module method, after the analytics provider, matching the module
   * method's parameter order.
   */
  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  public SearchViewModule_ProvideSearchViewPresenterFactory(
      SearchViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<SearchUseCase> useCaseProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider, 
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    // Assertions are off unless the JVM is started with them enabled, so these checks may not stop
    // a null provider from being stored.
    assert module != null;
    this.module = module;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert searchAnalyticsProvider != null;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
  }

  @Override
  public SearchViewPresenter get() {
    // A null from the module is turned into a NullPointerException with the message below rather
    // than passed on to callers.
    return Preconditions.checkNotNull(
        module.provideSearchViewPresenter(
            lifecyclePresentersControllerProvider.get(),
            useCaseProvider.get(),
            searchAnalyticsProvider.get(), objectByGuidUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchViewPresenter> create(
      SearchViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<SearchUseCase> useCaseProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    return new SearchViewModule_ProvideSearchViewPresenterFactory(
        module,
        lifecyclePresentersControllerProvider,
        useCaseProvider,
        searchAnalyticsProvider, objectByGuidUseCaseProvider);
  }
}
