/*
 * Dagger module that holds the FilterView passed to its constructor and supplies a FilterPresenter
 * bound to that view. The controller and both use cases come from the object graph. Under
 * FragmentScope, one presenter is built per scoped component and then reused.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FilterPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.FilterView;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.FilterUseCase;

@dagger.Module
public class FilterViewModule {
    FilterView filterView;

    public FilterViewModule(FilterView filterView) {
        this.filterView = filterView;
    }

    /**
     * The view is not a graph dependency. It is read from the module field, so the module has to
     * be built with the view before any presenter is requested.
     */
    @Provides
    @FragmentScope
    FilterPresenter provideFilterPresenter(LifecyclePresentersController lifecyclePresentersController,
                                           CatalogTopUseCase catalogTopUseCase,
                                           FilterUseCase filterUseCase) {
        return new FilterPresenter(lifecyclePresentersController, catalogTopUseCase, filterUseCase, filterView);
    }

}
