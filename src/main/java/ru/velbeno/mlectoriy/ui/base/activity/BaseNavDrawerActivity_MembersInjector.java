/*
 * Fills the three injected fields of a BaseNavDrawerActivity from Providers held since
 * construction: navigation-drawer analytics, a permissions request handler and a permissions
 * delegate. create is a static factory for the same constructor. injectMembers sets all three
 * fields at once, while the static inject methods each set one field from a Provider passed in.
 */
package ru.velbeno.mlectoriy.ui.base.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsDelegate;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsRequestHandler;

public final class BaseNavDrawerActivity_MembersInjector implements MembersInjector<BaseNavDrawerActivity> {
  private final Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider;
  private final Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider;
  private final Provider<ActivityPermissionsDelegate> permissionsDelegateProvider;

  public BaseNavDrawerActivity_MembersInjector(Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider, Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider, Provider<ActivityPermissionsDelegate> permissionsDelegateProvider) {  
    // These assert checks run only when the JVM enables assertions; otherwise a null Provider is
    // stored and fails later at get().
    assert navDrawerAnalyticsProvider != null;
    this.navDrawerAnalyticsProvider = navDrawerAnalyticsProvider;
    assert permissionsRequestHandlerProvider != null;
    this.permissionsRequestHandlerProvider = permissionsRequestHandlerProvider;
    assert permissionsDelegateProvider != null;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
  }

  public static MembersInjector<BaseNavDrawerActivity> create(Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider, Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider, Provider<ActivityPermissionsDelegate> permissionsDelegateProvider) {  
      return new BaseNavDrawerActivity_MembersInjector(navDrawerAnalyticsProvider, permissionsRequestHandlerProvider, permissionsDelegateProvider);
  }

  @Override
  public void injectMembers(BaseNavDrawerActivity instance) {
    // A null activity is rejected before any Provider is asked for a value, so no field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called at injection time, so the activity receives whatever each Provider yields
    // then, a shared or a fresh instance depending on its binding.
    instance.navDrawerAnalytics = navDrawerAnalyticsProvider.get();
    instance.permissionsRequestHandler = permissionsRequestHandlerProvider.get();
    instance.permissionsDelegate = permissionsDelegateProvider.get();
  }

  /**
   * Sets only this field and leaves the other two unchanged.
   */
  public static void injectNavDrawerAnalytics(BaseNavDrawerActivity instance, Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider) {
    instance.navDrawerAnalytics = navDrawerAnalyticsProvider.get();
  }

  public static void injectPermissionsRequestHandler(BaseNavDrawerActivity instance, Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider) {
    instance.permissionsRequestHandler = permissionsRequestHandlerProvider.get();
  }

  public static void injectPermissionsDelegate(BaseNavDrawerActivity instance, Provider<ActivityPermissionsDelegate> permissionsDelegateProvider) {
    instance.permissionsDelegate = permissionsDelegateProvider.get();
  }
}
