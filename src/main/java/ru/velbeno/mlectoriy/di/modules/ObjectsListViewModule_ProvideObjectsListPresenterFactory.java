/*
 * Dagger Factory for ObjectsListViewModule.provideObjectsListPresenter. It keeps the module and
 * Providers for the controller and ObjectsListUseCase. Each get() collects a value from both
 * Providers, calls the module method and rejects a null result. The static create returns a new
 * instance built from the same arguments.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.ObjectsListPresenter;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public final class ObjectsListViewModule_ProvideObjectsListPresenterFactory implements Factory<ObjectsListPresenter> {
  private final ObjectsListViewModule module;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectsListUseCase> objectsListUseCaseProvider;

  public ObjectsListViewModule_ProvideObjectsListPresenterFactory(
      ObjectsListViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
    // These assert statements check for null only when assertions are turned on. Otherwise a null
    // Provider fails later inside get().
    assert module != null;
    this.module = module;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectsListUseCaseProvider != null;
    this.objectsListUseCaseProvider = objectsListUseCaseProvider;
  }

  /**
   * Every call yields a new presenter with freshly requested dependencies. Any reuse must come
   * from outside this class.
   */
  @Override
  public ObjectsListPresenter get() {
    // A null returned by the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideObjectsListPresenter(
            lifecyclePresentersControllerProvider.get(), objectsListUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectsListPresenter> create(
      ObjectsListViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
    return new ObjectsListViewModule_ProvideObjectsListPresenterFactory(
        module, lifecyclePresentersControllerProvider, objectsListUseCaseProvider);
  }
}
