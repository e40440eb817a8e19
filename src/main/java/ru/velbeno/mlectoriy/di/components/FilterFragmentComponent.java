/*
 * Dagger subcomponent built from FilterViewModule that injects a FilterFragment and also hands out
 * its FilterPresenter when asked.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.FilterViewModule;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FilterPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.FilterFragment;

@Subcomponent(
        modules = {
            FilterViewModule.class
        }
)
@FragmentScope
public interface FilterFragmentComponent {
    FilterPresenter getFilterPresenter();
    // Fills the fragment's @Inject members, so it must run before the fragment reads them.
    void inject(FilterFragment object);
}
