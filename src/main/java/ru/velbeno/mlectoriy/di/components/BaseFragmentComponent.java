/*
 * Top-level component, not a subcomponent, that depends on AppComponent. It sees only that
 * component's provision methods, not the whole AppModule graph. Its builder needs an AppComponent
 * instance before build. Child fragment components created from it inherit its bindings together
 * with those exposed bindings.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Component;

import ru.velbeno.mlectoriy.di.modules.BaseFragmentModule;
import ru.velbeno.mlectoriy.di.modules.CatalogViewModule;
import ru.velbeno.mlectoriy.di.modules.FilterViewModule;
import ru.velbeno.mlectoriy.di.modules.LectureDescriptionModule;
import ru.velbeno.mlectoriy.di.modules.NavDrawerModule;
import ru.velbeno.mlectoriy.di.modules.ObjectsListViewModule;
import ru.velbeno.mlectoriy.di.modules.SearchViewModule;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.about.AboutFragment;
import ru.velbeno.mlectoriy.ui.downloads.DownloadsFragment;
import ru.velbeno.mlectoriy.ui.favorites.view.FavoritesFragment;

/**
 * Base fragment component. Dependent on App component
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = BaseFragmentModule.class)
public interface BaseFragmentComponent {


    //region subcomponets builders
    CatalogFragmentComponent getCatalogFragmentComponent(CatalogViewModule catalogViewModule);

    /**
     * Each child component takes its own view module instance from the calling fragment.
     */
    FilterFragmentComponent getFilterFragmentComponent(FilterViewModule filterViewModule);

    SearchFragmentComponent getSearchFragmentComponent(SearchViewModule searchViewModule);

    LectureDescriptionFragmentComponent getLectureDescriptionFragmentComponent(LectureDescriptionModule lectureDescriptionModule);

    NavigationDrawerFragmentComponent getNavigationDrawerFragmentComponent(NavDrawerModule navDrawerModule);

    ObjectsListFragmentComponent getObjectsListFragmentComponent(ObjectsListViewModule objectsListViewModule);
    //endregion

    //region injecting
    void inject(FavoritesFragment favoritesFragment);

    void inject(AboutFragment aboutFragment);

    void inject(DownloadsFragment downloadsFragment);


    //endregion
}
