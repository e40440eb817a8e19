/*
 * Dagger Factory that turns FilterViewModule.provideFilterPresenter into a repeatable source of
 * FilterPresenter. It stores the module and one Provider for each graph parameter of that method.
 * Each get() pulls a value from every Provider, passes the values to the module method in
 * declaration order and rejects a null result. The static create only forwards its arguments to
 * the constructor.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FilterPresenter;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.FilterUseCase;

public final class FilterViewModule_ProvideFilterPresenterFactory implements Factory<FilterPresenter> {
  private final FilterViewModule module;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<CatalogTopUseCase> catalogTopUseCaseProvider;

  private final Provider<FilterUseCase> filterUseCaseProvider;

  public FilterViewModule_ProvideFilterPresenterFactory(
      FilterViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<CatalogTopUseCase> catalogTopUseCaseProvider,
      Provider<FilterUseCase> filterUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null argument is
    // stored silently and shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert catalogTopUseCaseProvider != null;
    this.catalogTopUseCaseProvider = catalogTopUseCaseProvider;
    assert filterUseCaseProvider != null;
    this.filterUseCaseProvider = filterUseCaseProvider;
  }

  /**
   * Nothing is cached here: every call asks all three Providers again and invokes the module
   * method again. Any sharing of one presenter has to come from whatever holds this factory.
   */
  @Override
  public FilterPresenter get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideFilterPresenter(
            lifecyclePresentersControllerProvider.get(),
            catalogTopUseCaseProvider.get(),
            filterUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterPresenter> create(
      FilterViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<CatalogTopUseCase> catalogTopUseCaseProvider,
      Provider<FilterUseCase> filterUseCaseProvider) {
    return new FilterViewModule_ProvideFilterPresenterFactory(
        module,
        lifecyclePresentersControllerProvider,
        catalogTopUseCaseProvider,
        filterUseCaseProvider);
  }
}
