/*
 * Activity-scoped Dagger subcomponent using MainActivityPresenterModule whose single method fills
 * the injected members of MainActivity.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.MainActivityPresenterModule;
import ru.velbeno.mlectoriy.di.scope.ActivityScope;
import ru.velbeno.mlectoriy.ui.MainActivity;

@Subcomponent(
        modules = {
            MainActivityPresenterModule.class
        }
)
@ActivityScope
public interface MainActivityComponent{
    void inject(MainActivity mainActivity);
}
