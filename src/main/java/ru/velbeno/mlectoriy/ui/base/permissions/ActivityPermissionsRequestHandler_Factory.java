/*
 * Builds ActivityPermissionsRequestHandler instances for dependency injection. Each get() asks the
 * three providers for a lifecycle controller, an activity context provider and a permissions
 * delegate, constructs a new handler from them, and then passes it through the members injector
 * before returning it. The static create method wires in the providers. The constructor rejects
 * null providers through assert statements, which run only when Java assertions are enabled.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;

public final class ActivityPermissionsRequestHandler_Factory implements Factory<ActivityPermissionsRequestHandler> {
  /**
   * Applies member injection to each handler after get() constructs it.
   */
  private final MembersInjector<ActivityPermissionsRequestHandler> activityPermissionsRequestHandlerMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<ActivityContextProvider> activityContextProvider;
  private final Provider<ActivityPermissionsDelegate> permissionsDelegateProvider;

  public ActivityPermissionsRequestHandler_Factory(MembersInjector<ActivityPermissionsRequestHandler> activityPermissionsRequestHandlerMembersInjector, Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, Provider<ActivityContextProvider> activityContextProvider, Provider<ActivityPermissionsDelegate> permissionsDelegateProvider) {  
    assert activityPermissionsRequestHandlerMembersInjector != null;
    this.activityPermissionsRequestHandlerMembersInjector = activityPermissionsRequestHandlerMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert permissionsDelegateProvider != null;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
  }

  @Override
  public ActivityPermissionsRequestHandler get() {  
    // The providers are queried on every call, so each get() constructs a new handler. The
    // argument order must match the constructor: controller, context provider, then delegate.
    return MembersInjectors.injectMembers(activityPermissionsRequestHandlerMembersInjector, new ActivityPermissionsRequestHandler(lifecyclePresentersControllerProvider.get(), activityContextProvider.get(), permissionsDelegateProvider.get()));
  }

  public static Factory<ActivityPermissionsRequestHandler> create(MembersInjector<ActivityPermissionsRequestHandler> activityPermissionsRequestHandlerMembersInjector, Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, Provider<ActivityContextProvider> activityContextProvider, Provider<ActivityPermissionsDelegate> permissionsDelegateProvider) {  
    return new ActivityPermissionsRequestHandler_Factory(activityPermissionsRequestHandlerMembersInjector, lifecyclePresentersControllerProvider, activityContextProvider, permissionsDelegateProvider);
  }
}
