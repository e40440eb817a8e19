package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.CatalogPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.CatalogView;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ByCategoryUseCase;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

@dagger.Module
public class CatalogViewModule {
    CatalogView catalogView;

    public CatalogViewModule(CatalogView catalogView) {
        this.catalogView = catalogView;
    }

    @Provides
    @FragmentScope
    CatalogPresenter provideCatalogPresenter(LifecyclePresentersController lifecyclePresentersController,
                                             CatalogTopUseCase catalogTopUseCase,
                                             ByCategoryUseCase byCategoryUseCase,
                                             ObjectsListUseCase objectsListUseCase,
                                             ObjectByGuidUseCase objectByGuidUseCase,
                                             BannerUseCase bannerUseCase) {
        return new CatalogPresenter(lifecyclePresentersController, catalogView, catalogTopUseCase,
                byCategoryUseCase, objectsListUseCase, objectByGuidUseCase, bannerUseCase);
    }
}
