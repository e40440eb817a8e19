/*
 * Fills the dependency fields of a MainActivity from eight providers. Three providers are passed,
 * provider and all, to static helpers of BaseNavDrawerActivity_MembersInjector. The other five are
 * resolved with get() and assigned straight to MainActivity's fields. injectMembers calls the base
 * helpers before writing the subclass fields. The static injectX methods each set one field from a
 * provider passed in, independent of any injector instance.
 */
package ru.velbeno.mlectoriy.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectPageAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.ui.base.activity.BaseNavDrawerActivity_MembersInjector;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsDelegate;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsRequestHandler;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per dependency, held rather than resolved up front, so each injectMembers call
   * asks its provider for a value at injection time, whatever scoping that provider applies.
   */
  private final Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider;

  private final Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider;

  private final Provider<ActivityPermissionsDelegate> permissionsDelegateProvider;

  private final Provider<SearchAnalytics> searchAnalyticsProvider;

  private final Provider<ObjectsListAnalytics> objectsListAnalyticsProvider;

  private final Provider<ObjectPageAnalytics> objectPageAnalyticsProvider;

  private final Provider<MixpanelAnalytics> mixpanelProvider;

  private final Provider<MainActivityPresenter> mainActivityPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider,
      Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider,
      Provider<ActivityPermissionsDelegate> permissionsDelegateProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<ObjectsListAnalytics> objectsListAnalyticsProvider,
      Provider<ObjectPageAnalytics> objectPageAnalyticsProvider,
      Provider<MixpanelAnalytics> mixpanelProvider,
      Provider<MainActivityPresenter> mainActivityPresenterProvider) {
    // Null providers are caught here only when assertions are enabled. With them off, a null
    // surfaces as a NullPointerException at the first get() on it.
    assert navDrawerAnalyticsProvider != null;
    this.navDrawerAnalyticsProvider = navDrawerAnalyticsProvider;
    assert permissionsRequestHandlerProvider != null;
    this.permissionsRequestHandlerProvider = permissionsRequestHandlerProvider;
    assert permissionsDelegateProvider != null;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
    assert searchAnalyticsProvider != null;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    assert objectsListAnalyticsProvider != null;
    this.objectsListAnalyticsProvider = objectsListAnalyticsProvider;
    assert objectPageAnalyticsProvider != null;
    this.objectPageAnalyticsProvider = objectPageAnalyticsProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
    assert mainActivityPresenterProvider != null;
    this.mainActivityPresenterProvider = mainActivityPresenterProvider;
  }

  /**
   * create only forwards to the constructor, with the same argument order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider,
      Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider,
      Provider<ActivityPermissionsDelegate> permissionsDelegateProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<ObjectsListAnalytics> objectsListAnalyticsProvider,
      Provider<ObjectPageAnalytics> objectPageAnalyticsProvider,
      Provider<MixpanelAnalytics> mixpanelProvider,
      Provider<MainActivityPresenter> mainActivityPresenterProvider) {
    return new MainActivity_MembersInjector(
        navDrawerAnalyticsProvider,
        permissionsRequestHandlerProvider,
        permissionsDelegateProvider,
        searchAnalyticsProvider,
        objectsListAnalyticsProvider,
        objectPageAnalyticsProvider,
        mixpanelProvider,
        mainActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Unlike the providers, the target is checked unconditionally, so a null activity fails with a
    // clear message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base helpers receive the providers themselves, not resolved values, and run before any
    // of MainActivity's own fields are set.
    BaseNavDrawerActivity_MembersInjector.injectNavDrawerAnalytics(
        instance, navDrawerAnalyticsProvider);
    BaseNavDrawerActivity_MembersInjector.injectPermissionsRequestHandler(
        instance, permissionsRequestHandlerProvider);
    BaseNavDrawerActivity_MembersInjector.injectPermissionsDelegate(
        instance, permissionsDelegateProvider);
    // These fields are written directly from this class, so they must not be private in
    // MainActivity. The presenter is resolved last, after the four analytics fields.
    instance.searchAnalytics = searchAnalyticsProvider.get();
    instance.objectsListAnalytics = objectsListAnalyticsProvider.get();
    instance.objectPageAnalytics = objectPageAnalyticsProvider.get();
    instance.mixpanel = mixpanelProvider.get();
    instance.mainActivityPresenter = mainActivityPresenterProvider.get();
  }

  /**
   * Each static injector sets a single field from the given provider and, unlike injectMembers,
   * does no null check on instance.
   */
  public static void injectSearchAnalytics(
      MainActivity instance, Provider<SearchAnalytics> searchAnalyticsProvider) {
    instance.searchAnalytics = searchAnalyticsProvider.get();
  }

  public static void injectObjectsListAnalytics(
      MainActivity instance, Provider<ObjectsListAnalytics> objectsListAnalyticsProvider) {
    instance.objectsListAnalytics = objectsListAnalyticsProvider.get();
  }

  public static void injectObjectPageAnalytics(
      MainActivity instance, Provider<ObjectPageAnalytics> objectPageAnalyticsProvider) {
    instance.objectPageAnalytics = objectPageAnalyticsProvider.get();
  }

  public static void injectMixpanel(
      MainActivity instance, Provider<MixpanelAnalytics> mixpanelProvider) {
    instance.mixpanel = mixpanelProvider.get();
  }

  public static void injectMainActivityPresenter(
      MainActivity instance, Provider<MainActivityPresenter> mainActivityPresenterProvider) {
    instance.mainActivityPresenter = mainActivityPresenterProvider.get();
  }
}
