/*
 * Fragment-scoped Dagger subcomponent over ObjectsListViewModule that injects an
 * ObjectsListFragment and returns an ObjectsListPresenter.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.ObjectsListViewModule;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.catalog.presenter.ObjectsListPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.ObjectsListFragment;

@Subcomponent(
        modules = {
            ObjectsListViewModule.class
        }
)
@FragmentScope
public interface ObjectsListFragmentComponent {
    // The getter's name differs from its type; what it returns is the ObjectsListPresenter
    // binding.
    ObjectsListPresenter getObjectPagePresenter();
    void inject(ObjectsListFragment object);
}
