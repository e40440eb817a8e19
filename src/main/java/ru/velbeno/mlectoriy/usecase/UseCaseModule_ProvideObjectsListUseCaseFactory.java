/*
 * Supplies ObjectsListUseCase to the Dagger graph: each get() takes a UseCaseImpl from the
 * provider and has UseCaseModule.provideObjectsListUseCase produce the returned value.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideObjectsListUseCaseFactory implements Factory<ObjectsListUseCase> {
  private final Provider<UseCaseImpl> implProvider;

  public UseCaseModule_ProvideObjectsListUseCaseFactory(Provider<UseCaseImpl> implProvider) {
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ObjectsListUseCase get() {
    // checkNotNull turns a null from the module method into a NullPointerException that carries
    // this message.
    return Preconditions.checkNotNull(
        UseCaseModule.provideObjectsListUseCase(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectsListUseCase> create(Provider<UseCaseImpl> implProvider) {
    return new UseCaseModule_ProvideObjectsListUseCaseFactory(implProvider);
  }
}
