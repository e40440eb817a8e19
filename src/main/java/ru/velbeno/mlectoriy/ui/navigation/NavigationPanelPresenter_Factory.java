/*
 * Supplies NavigationPanelPresenter. Each get() pulls a controller, a use case and a view from
 * their providers, builds a new presenter with them, and then runs the members injector on it. The
 * providers are stored once, and their null checks run only when Java assertions are enabled.
 * Nothing is kept between calls, so every get() here constructs a new presenter.
 */
package ru.velbeno.mlectoriy.ui.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;

public final class NavigationPanelPresenter_Factory implements Factory<NavigationPanelPresenter> {
  private final MembersInjector<NavigationPanelPresenter> navigationPanelPresenterMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<CatalogTopUseCase> catalogTopUseCaseProvider;
  private final Provider<NavigationPanelView> navigationPanelViewProvider;

  public NavigationPanelPresenter_Factory(MembersInjector<NavigationPanelPresenter> navigationPanelPresenterMembersInjector, Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, Provider<CatalogTopUseCase> catalogTopUseCaseProvider, Provider<NavigationPanelView> navigationPanelViewProvider) {  
    assert navigationPanelPresenterMembersInjector != null;
    this.navigationPanelPresenterMembersInjector = navigationPanelPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert catalogTopUseCaseProvider != null;
    this.catalogTopUseCaseProvider = catalogTopUseCaseProvider;
    assert navigationPanelViewProvider != null;
    this.navigationPanelViewProvider = navigationPanelViewProvider;
  }

  /**
   * Arguments follow the constructor order of controller, use case, then view.
   * MembersInjectors.injectMembers fills any field injections on the built presenter and returns
   * that instance.
   */
  @Override
  public NavigationPanelPresenter get() {    return MembersInjectors.injectMembers(navigationPanelPresenterMembersInjector, new NavigationPanelPresenter(lifecyclePresentersControllerProvider.get(), catalogTopUseCaseProvider.get(), navigationPanelViewProvider.get()));
  }

  /**
   * Static entry point that only forwards all four arguments to the constructor.
   */
  public static Factory<NavigationPanelPresenter> create(MembersInjector<NavigationPanelPresenter> navigationPanelPresenterMembersInjector, Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, Provider<CatalogTopUseCase> catalogTopUseCaseProvider, Provider<NavigationPanelView> navigationPanelViewProvider) {  
      return new NavigationPanelPresenter_Factory(navigationPanelPresenterMembersInjector, lifecyclePresentersControllerProvider, catalogTopUseCaseProvider, navigationPanelViewProvider);
  }
}
