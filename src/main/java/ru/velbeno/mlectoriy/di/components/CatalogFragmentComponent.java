/*
 * Fragment subcomponent that adds CatalogViewModule to its parent's bindings.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.CatalogViewModule;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.catalog.presenter.CatalogPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.CatalogFragment;

@Subcomponent(modules = CatalogViewModule.class)
@FragmentScope
public interface CatalogFragmentComponent {
    void inject(CatalogFragment catalogFragment);

    /**
     * Builds the presenter from this graph for callers that do not use field injection.
     */
    CatalogPresenter getCatalogPresenter();
}
