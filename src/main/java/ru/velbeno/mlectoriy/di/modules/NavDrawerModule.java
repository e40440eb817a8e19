/*
 * Dagger module that gives the navigation panel its presenter. It keeps the NavigationPanelView
 * passed to its constructor. Under FragmentScope it builds a NavigationPanelPresenter from the
 * graph's controller and CatalogTopUseCase plus that stored view.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.navigation.NavigationPanelPresenter;
import ru.velbeno.mlectoriy.ui.navigation.NavigationPanelView;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;

@dagger.Module
public class NavDrawerModule {
    NavigationPanelView view;

    public NavDrawerModule(NavigationPanelView view) {
        this.view = view;
    }

    /**
     * The view is read from the package-private field at call time, so reassigning that field
     * before the first request changes which view the presenter receives.
     */
    @Provides
    @FragmentScope
    NavigationPanelPresenter provideNavigationPanelPresenter(LifecyclePresentersController lifecyclePresentersController,
                                                             CatalogTopUseCase catalogTopUseCase) {
        return new NavigationPanelPresenter(lifecyclePresentersController, catalogTopUseCase, view);
    }

}
