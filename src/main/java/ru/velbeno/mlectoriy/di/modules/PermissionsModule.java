/*
 * Dagger module that exposes one PermissionsManager under two interfaces,
 * ActivityPermissionsDelegate and PermissionsResolver. Each method returns the object it is given,
 * so anything requesting either interface receives a PermissionsManager. Both bindings are
 * Singleton.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsDelegate;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsManager;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResolver;

@dagger.Module
public class PermissionsModule {
    /**
     * Returning the argument is only an upcast. It compiles because PermissionsManager is
     * assignable to ActivityPermissionsDelegate, and in the same way to PermissionsResolver below.
     */
    @Provides
    @Singleton
    ActivityPermissionsDelegate provideActivityPermissionsDelegate(PermissionsManager permissionsManager) {
        return permissionsManager;
    }

    @Provides
    @Singleton
    PermissionsResolver providePermissionsResolver(PermissionsManager permissionsManager) {
        return permissionsManager;
    }
}
