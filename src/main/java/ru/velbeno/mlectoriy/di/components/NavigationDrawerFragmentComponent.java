/*
 * Fragment-scoped Dagger subcomponent over NavDrawerModule that returns the
 * NavigationPanelPresenter and injects a NavigationDrawerFragment.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.NavDrawerModule;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.navigation.NavigationDrawerFragment;
import ru.velbeno.mlectoriy.ui.navigation.NavigationPanelPresenter;

@Subcomponent(
        modules = {
            NavDrawerModule.class
        }
)
@FragmentScope()
public interface NavigationDrawerFragmentComponent {
    NavigationPanelPresenter getNavigationPanelPresenter();
    // Assigns the fragment's @Inject members from this component's bindings.
    void inject(NavigationDrawerFragment fragment);
}
