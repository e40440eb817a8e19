package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.CatalogPresenter;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ByCategoryUseCase;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public final class CatalogViewModule_ProvideCatalogPresenterFactory implements Factory<CatalogPresenter> {
  private final CatalogViewModule module;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<CatalogTopUseCase> catalogTopUseCaseProvider;

  private final Provider<ByCategoryUseCase> byCategoryUseCaseProvider;

  private final Provider<ObjectsListUseCase> objectsListUseCaseProvider;

  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  private final Provider<BannerUseCase> bannerUseCaseProvider;

  public CatalogViewModule_ProvideCatalogPresenterFactory(
      CatalogViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<CatalogTopUseCase> catalogTopUseCaseProvider,
      Provider<ByCategoryUseCase> byCategoryUseCaseProvider,
      Provider<ObjectsListUseCase> objectsListUseCaseProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<BannerUseCase> bannerUseCaseProvider) {
    assert module != null;
    this.module = module;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert catalogTopUseCaseProvider != null;
    this.catalogTopUseCaseProvider = catalogTopUseCaseProvider;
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
    return Preconditions.checkNotNull(
        module.provideCatalogPresenter(
            lifecyclePresentersControllerProvider.get(),
            catalogTopUseCaseProvider.get(),
            byCategoryUseCaseProvider.get(),
            objectsListUseCaseProvider.get(),
            objectByGuidUseCaseProvider.get(),
            bannerUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogPresenter> create(
      CatalogViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<CatalogTopUseCase> catalogTopUseCaseProvider,
      Provider<ByCategoryUseCase> byCategoryUseCaseProvider,
      Provider<ObjectsListUseCase> objectsListUseCaseProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<BannerUseCase> bannerUseCaseProvider) {
    return new CatalogViewModule_ProvideCatalogPresenterFactory(
        module,
        lifecyclePresentersControllerProvider,
        catalogTopUseCaseProvider,
        byCategoryUseCaseProvider,
        objectsListUseCaseProvider,
        objectByGuidUseCaseProvider,
        bannerUseCaseProvider);
  }
}
