/*
 * Fragment-scoped Dagger subcomponent over SearchViewModule that returns the SearchViewPresenter
 * and fills a SearchFragment's injected members.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.SearchViewModule;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.catalog.presenter.SearchViewPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.SearchFragment;

@Subcomponent(
        modules = {
            SearchViewModule.class
        }
)
@FragmentScope
public interface SearchFragmentComponent{
    SearchViewPresenter getSearchViewPresenter();
    // Must run before the fragment reads any injected field.
    void inject(SearchFragment fragment);
}
