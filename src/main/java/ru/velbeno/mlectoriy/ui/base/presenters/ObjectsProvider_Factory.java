/*
 * Builds ObjectsProvider instances for Dagger. get pulls a LifecyclePresentersController and an
 * ObjectsListUseCase from their providers and passes them to the constructor, then runs the
 * members injector on the new object. Each call to get constructs a new instance and asks both
 * providers again.
 */
package ru.velbeno.mlectoriy.ui.base.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public final class ObjectsProvider_Factory implements Factory<ObjectsProvider> {
  private final MembersInjector<ObjectsProvider> objectsProviderMembersInjector;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectsListUseCase> objectsListUseCaseProvider;

  public ObjectsProvider_Factory(MembersInjector<ObjectsProvider> objectsProviderMembersInjector, Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled; with assertions off, a null
    // argument is stored without complaint.
    assert objectsProviderMembersInjector != null;
    this.objectsProviderMembersInjector = objectsProviderMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectsListUseCaseProvider != null;
    this.objectsListUseCaseProvider = objectsListUseCaseProvider;
  }

  @Override
  public ObjectsProvider get() {
    // Constructor injection happens first and member injection second, so injected fields or
    // methods act on a fully constructed object.
    return MembersInjectors.injectMembers(objectsProviderMembersInjector, new ObjectsProvider(lifecyclePresentersControllerProvider.get(), objectsListUseCaseProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as the Factory
   * interface.
   */
  public static Factory<ObjectsProvider> create(MembersInjector<ObjectsProvider> objectsProviderMembersInjector, Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
    return new ObjectsProvider_Factory(objectsProviderMembersInjector, lifecyclePresentersControllerProvider, objectsListUseCaseProvider);
  }
}
