/*
 * Builds FilterPresenter instances for Dagger. It holds a members injector and one provider for
 * each constructor argument, including the filter view. Each get() takes one value from every
 * provider, passes the values to the presenter constructor in its parameter order, and then runs
 * member injection on the result. The static create method takes the same five arguments in the
 * same order and simply wraps the constructor.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.views.FilterView;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.FilterUseCase;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final MembersInjector<FilterPresenter> filterPresenterMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<CatalogTopUseCase> categoriesUseCaseProvider;
  private final Provider<FilterUseCase> filterUseCaseProvider;
  private final Provider<FilterView> filterViewProvider;

  public FilterPresenter_Factory(
      MembersInjector<FilterPresenter> filterPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<CatalogTopUseCase> categoriesUseCaseProvider,
      Provider<FilterUseCase> filterUseCaseProvider,
      Provider<FilterView> filterViewProvider) {
    // These asserts only take effect when JVM assertions are enabled; without them a null provider
    // is accepted here and only fails when get() is called.
    assert filterPresenterMembersInjector != null;
    this.filterPresenterMembersInjector = filterPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert categoriesUseCaseProvider != null;
    this.categoriesUseCaseProvider = categoriesUseCaseProvider;
    assert filterUseCaseProvider != null;
    this.filterUseCaseProvider = filterUseCaseProvider;
    assert filterViewProvider != null;
    this.filterViewProvider = filterViewProvider;
  }

  @Override
  public FilterPresenter get() {
    // The provider values must follow the constructor's order of controller, categories use case,
    // filter use case and view; swapping the two use case providers would not compile, since their
    // types differ.
    return MembersInjectors.injectMembers(
        filterPresenterMembersInjector,
        new FilterPresenter(
            lifecyclePresentersControllerProvider.get(),
            categoriesUseCaseProvider.get(),
            filterUseCaseProvider.get(),
            filterViewProvider.get()));
  }

  /**
   * Equivalent to the constructor and kept as the static entry point a component can call.
   */
  public static Factory<FilterPresenter> create(
      MembersInjector<FilterPresenter> filterPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<CatalogTopUseCase> categoriesUseCaseProvider,
      Provider<FilterUseCase> filterUseCaseProvider,
      Provider<FilterView> filterViewProvider) {
    return new FilterPresenter_Factory(
        filterPresenterMembersInjector,
        lifecyclePresentersControllerProvider,
        categoriesUseCaseProvider,
        filterUseCaseProvider,
        filterViewProvider);
  }
}
