/*
 * Dagger Factory for PermissionsModule.providePermissionsResolver. It holds the module and a
 * Provider of PermissionsManager. On each get() it fetches a manager, passes it through the module
 * method and refuses a null result. create only calls the constructor.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsManager;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResolver;

public final class PermissionsModule_ProvidePermissionsResolverFactory
    implements Factory<PermissionsResolver> {
  private final PermissionsModule module;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public PermissionsModule_ProvidePermissionsResolverFactory(
      PermissionsModule module, Provider<PermissionsManager> permissionsManagerProvider) {
    // Plain asserts: they check for null only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert permissionsManagerProvider != null;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  /**
   * The resolver returned is the manager obtained from the Provider on this call. If that manager
   * is null, checkNotNull throws with the message below.
   */
  @Override
  public PermissionsResolver get() {
    return Preconditions.checkNotNull(
        module.providePermissionsResolver(permissionsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionsResolver> create(
      PermissionsModule module, Provider<PermissionsManager> permissionsManagerProvider) {
    return new PermissionsModule_ProvidePermissionsResolverFactory(
        module, permissionsManagerProvider);
  }
}
