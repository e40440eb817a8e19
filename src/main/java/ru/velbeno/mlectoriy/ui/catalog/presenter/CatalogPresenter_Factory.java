/*
 * Builds CatalogPresenter instances for Dagger. It keeps one provider for each presenter
 * constructor argument plus a members injector. Each get call asks every provider for a value,
 * constructs the presenter with those values, then runs member injection on the new object and
 * returns it. Whether the dependencies are shared or new on each call depends on how the providers
 * are scoped. The static create method only forwards its arguments to the constructor.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.views.CatalogView;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ByCategoryUseCase;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public final class CatalogPresenter_Factory implements Factory<CatalogPresenter> {
  /**
   * Applied to each presenter after construction to fill its injected fields and methods.
   */
  private final MembersInjector<CatalogPresenter> catalogPresenterMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<CatalogView> catalogViewProvider;
  /**
   * Supplies the CatalogTopUseCase passed as the third constructor argument.
   */
  private final Provider<CatalogTopUseCase> getTopCaseProvider;
  private final Provider<ByCategoryUseCase> byCategoryUseCaseProvider;
  private final Provider<ObjectsListUseCase> objectsListUseCaseProvider;
  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;
  /**
   * Supplies the BannerUseCase passed as the last constructor argument.
   */
  private final Provider<BannerUseCase> bannerUseCaseProvider;

  public CatalogPresenter_Factory(MembersInjector<CatalogPresenter> catalogPresenterMembersInjector,
                                  Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
                                  Provider<CatalogView> catalogViewProvider,
                                  Provider<CatalogTopUseCase> getTopCaseProvider,
                                  Provider<ByCategoryUseCase> byCategoryUseCaseProvider,
                                  Provider<ObjectsListUseCase> objectsListUseCaseProvider,
                                  Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
                                  Provider<BannerUseCase> bannerUseCaseProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException on the first get call.
    assert catalogPresenterMembersInjector != null;
    this.catalogPresenterMembersInjector = catalogPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert catalogViewProvider != null;
    this.catalogViewProvider = catalogViewProvider;
    assert getTopCaseProvider != null;
    this.getTopCaseProvider = getTopCaseProvider;
    assert byCategoryUseCaseProvider != null;
    this.byCategoryUseCaseProvider = byCategoryUseCaseProvider;
    assert objectsListUseCaseProvider != null;
    this.objectsListUseCaseProvider = objectsListUseCaseProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
    assert bannerUseCaseProvider != null;
    this.bannerUseCaseProvider = bannerUseCaseProvider;
  }

  @Override
  public CatalogPresenter get() {
    // Each provider is called once, in the order of CatalogPresenter's constructor parameters, so
    // the argument order here must match that constructor; member injection runs only after the
    // constructor returns.
    return MembersInjectors.injectMembers(
        catalogPresenterMembersInjector,
        new CatalogPresenter(
            lifecyclePresentersControllerProvider.get(),
            catalogViewProvider.get(),
            getTopCaseProvider.get(),
            byCategoryUseCaseProvider.get(),
            objectsListUseCaseProvider.get(),
            objectByGuidUseCaseProvider.get(),
            bannerUseCaseProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same arguments in the same
   * order.
   */
  public static Factory<CatalogPresenter> create(MembersInjector<CatalogPresenter> catalogPresenterMembersInjector, Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, Provider<CatalogView> catalogViewProvider, Provider<CatalogTopUseCase> getTopCaseProvider, Provider<ByCategoryUseCase> byCategoryUseCaseProvider, Provider<ObjectsListUseCase> objectsListUseCaseProvider, Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider, Provider<BannerUseCase> bannerUseCaseProvider) {
    return new CatalogPresenter_Factory(catalogPresenterMembersInjector, lifecyclePresentersControllerProvider, catalogViewProvider, getTopCaseProvider, byCategoryUseCaseProvider, objectsListUseCaseProvider, objectByGuidUseCaseProvider, bannerUseCaseProvider);
  }
}
