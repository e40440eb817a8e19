package ru.velbeno.mlectoriy.ui.catalog.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.ui.catalog.presenter.ObjectsListPresenter;

public final class ObjectsListFragment_MembersInjector implements MembersInjector<ObjectsListFragment> {
  private final Provider<ObjectsListPresenter> presenterProvider;

  private final Provider<ObjectsListAnalytics> objectsListAnalyticsProvider;

  public ObjectsListFragment_MembersInjector(Provider<ObjectsListPresenter> presenterProvider, Provider<ObjectsListAnalytics> objectsListAnalyticsProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert objectsListAnalyticsProvider != null;
    this.objectsListAnalyticsProvider = objectsListAnalyticsProvider;
  }

  public static MembersInjector<ObjectsListFragment> create(Provider<ObjectsListPresenter> presenterProvider, Provider<ObjectsListAnalytics> objectsListAnalyticsProvider) {    return new ObjectsListFragment_MembersInjector(presenterProvider, objectsListAnalyticsProvider);
  }

  @Override
  public void injectMembers(ObjectsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.objectsListAnalytics = objectsListAnalyticsProvider.get();
  }

  public static void injectPresenter(ObjectsListFragment instance, Provider<ObjectsListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectObjectsListAnalytics(ObjectsListFragment instance, Provider<ObjectsListAnalytics> objectsListAnalyticsProvider) {
    instance.objectsListAnalytics = objectsListAnalyticsProvider.get();
  }
}
