/*
 * Declares how the search view's presenter is built: the module is constructed with one
 * LectoriySearchView, and provideSearchViewPresenter combines that stored view with four injected
 * collaborators into a SearchViewPresenter marked @FragmentScope.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.SearchViewPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.LectoriySearchView;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.SearchUseCase;

@dagger.Module
public class SearchViewModule {

    /**
     * Set by the constructor and read by every provideSearchViewPresenter call, so each call from
     * one module instance passes this same view.
     */
    LectoriySearchView lectoriySearchView;

    public SearchViewModule(LectoriySearchView lectoriySearchView) {
        this.lectoriySearchView = lectoriySearchView;
    }

    @Provides
    @FragmentScope
    SearchViewPresenter provideSearchViewPresenter(LifecyclePresentersController lifecyclePresenters,
                                                   SearchUseCase useCase,
                                                   SearchAnalytics searchAnalytics,
                                                   ObjectByGuidUseCase objectByGuidUseCase) {
        return new SearchViewPresenter(lifecyclePresenters, lectoriySearchView, useCase, searchAnalytics, objectByGuidUseCase);
    }
}
