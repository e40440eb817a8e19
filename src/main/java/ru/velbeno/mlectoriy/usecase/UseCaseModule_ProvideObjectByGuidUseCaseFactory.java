/*
 * Supplies ObjectByGuidUseCase to the Dagger graph: each get() takes a UseCaseImpl from the
 * provider and lets UseCaseModule.provideObjectByGuidUseCase produce the instance.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideObjectByGuidUseCaseFactory implements Factory<ObjectByGuidUseCase> {
  private final Provider<UseCaseImpl> implProvider;

  public UseCaseModule_ProvideObjectByGuidUseCaseFactory(Provider<UseCaseImpl> implProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider fails later,
    // at the first get().
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ObjectByGuidUseCase get() {
    return Preconditions.checkNotNull(
        UseCaseModule.provideObjectByGuidUseCase(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectByGuidUseCase> create(Provider<UseCaseImpl> implProvider) {
    return new UseCaseModule_ProvideObjectByGuidUseCaseFactory(implProvider);
  }
}
