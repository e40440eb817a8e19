/*
 * Creates ObjectsListPresenter instances for Dagger. Each get() takes a fresh controller, view and
 * use case from the providers, passes them to the presenter's constructor, and then runs the
 * members injector on the new object. create() is a static shorthand for the constructor. The
 * constructor asserts that every argument is non-null, but those checks run only when JVM
 * assertions are enabled.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.views.ObjectsListView;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public final class ObjectsListPresenter_Factory implements Factory<ObjectsListPresenter> {
  /**
   * Applied to each presenter after construction, through MembersInjectors.injectMembers.
   */
  private final MembersInjector<ObjectsListPresenter> objectsListPresenterMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<ObjectsListView> objectsListViewProvider;
  private final Provider<ObjectsListUseCase> objectsListUseCaseProvider;

  public ObjectsListPresenter_Factory(
      MembersInjector<ObjectsListPresenter> objectsListPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectsListView> objectsListViewProvider,
      Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
    assert objectsListPresenterMembersInjector != null;
    this.objectsListPresenterMembersInjector = objectsListPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectsListViewProvider != null;
    this.objectsListViewProvider = objectsListViewProvider;
    assert objectsListUseCaseProvider != null;
    this.objectsListUseCaseProvider = objectsListUseCaseProvider;
  }

  /**
   * A new presenter is built on every call, and the providers are queried in constructor-argument
   * order.
   */
  @Override
  public ObjectsListPresenter get() {
    return MembersInjectors.injectMembers(
        objectsListPresenterMembersInjector,
        new ObjectsListPresenter(
            lifecyclePresentersControllerProvider.get(),
            objectsListViewProvider.get(),
            objectsListUseCaseProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns the factory typed as Factory.
   */
  public static Factory<ObjectsListPresenter> create(
      MembersInjector<ObjectsListPresenter> objectsListPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectsListView> objectsListViewProvider,
      Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
    return new ObjectsListPresenter_Factory(
        objectsListPresenterMembersInjector,
        lifecyclePresentersControllerProvider,
        objectsListViewProvider,
        objectsListUseCaseProvider);
  }
}
