/*
 * Dagger Factory behind NavDrawerModule.provideNavigationPanelPresenter. It holds the module and
 * Providers for the controller and CatalogTopUseCase. Each get() pulls one value from each
 * Provider, calls the module method and throws if the result is null. create simply forwards to
 * the constructor.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.navigation.NavigationPanelPresenter;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;

public final class NavDrawerModule_ProvideNavigationPanelPresenterFactory implements Factory<NavigationPanelPresenter> {
  private final NavDrawerModule module;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<CatalogTopUseCase> catalogTopUseCaseProvider;

  public NavDrawerModule_ProvideNavigationPanelPresenterFactory(
      NavDrawerModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<CatalogTopUseCase> catalogTopUseCaseProvider) {
    // The asserts guard against null only when assertions are enabled. Otherwise the null is
    // stored and breaks at the first get().
    assert module != null;
    this.module = module;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert catalogTopUseCaseProvider != null;
    this.catalogTopUseCaseProvider = catalogTopUseCaseProvider;
  }

  /**
   * No caching occurs here: each call asks both Providers again and constructs a new
   * NavigationPanelPresenter.
   */
  @Override
  public NavigationPanelPresenter get() {
    // checkNotNull rejects a null return with this message, because the module method is not
    // declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideNavigationPanelPresenter(
            lifecyclePresentersControllerProvider.get(), catalogTopUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationPanelPresenter> create(
      NavDrawerModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<CatalogTopUseCase> catalogTopUseCaseProvider) {
    return new NavDrawerModule_ProvideNavigationPanelPresenterFactory(
        module, lifecyclePresentersControllerProvider, catalogTopUseCaseProvider);
  }
}
