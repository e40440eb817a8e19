/*
 * Dagger Factory for PermissionsModule.provideActivityPermissionsDelegate. It stores the module
 * and a Provider of PermissionsManager. Each get() takes a manager from that Provider, passes it
 * through the module method and rejects null. create forwards to the constructor.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsDelegate;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsManager;

public final class PermissionsModule_ProvideActivityPermissionsDelegateFactory
    implements Factory<ActivityPermissionsDelegate> {
  private final PermissionsModule module;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public PermissionsModule_ProvideActivityPermissionsDelegateFactory(
      PermissionsModule module, Provider<PermissionsManager> permissionsManagerProvider) {
    // The asserts act only with assertions enabled. Without them, null values are stored and fail
    // at get().
    assert module != null;
    this.module = module;
    assert permissionsManagerProvider != null;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  /**
   * The module returns its argument unchanged, so the delegate returned here is whatever
   * PermissionsManager the Provider yields on this call. A null from it trips checkNotNull.
   */
  @Override
  public ActivityPermissionsDelegate get() {
    return Preconditions.checkNotNull(
        module.provideActivityPermissionsDelegate(permissionsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityPermissionsDelegate> create(
      PermissionsModule module, Provider<PermissionsManager> permissionsManagerProvider) {
    return new PermissionsModule_ProvideActivityPermissionsDelegateFactory(
        module, permissionsManagerProvider);
  }
}
