/*
 * Builds PermissionsManager instances for dependency injection, constructing a new one from the
 * provided application context on every get() call. create wires in the provider, and a null
 * provider fails an assert when assertions are enabled.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsManager_Factory implements Factory<PermissionsManager> {
  private final Provider<Context> appContextProvider;

  public PermissionsManager_Factory(Provider<Context> appContextProvider) {  
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PermissionsManager get() {  
    return new PermissionsManager(appContextProvider.get());
  }

  public static Factory<PermissionsManager> create(Provider<Context> appContextProvider) {  
    return new PermissionsManager_Factory(appContextProvider);
  }
}
