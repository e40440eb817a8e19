/*
 * Supplies FilterUseCase to the Dagger graph: get() takes a UseCaseImpl from the provider, hands
 * it to UseCaseModule.provideFilterUseCase and returns what the module method builds.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideFilterUseCaseFactory implements Factory<FilterUseCase> {
  private final Provider<UseCaseImpl> implProvider;

  public UseCaseModule_ProvideFilterUseCaseFactory(Provider<UseCaseImpl> implProvider) {
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public FilterUseCase get() {
    // A null result is turned into a NullPointerException here, so no consumer ever receives a
    // null FilterUseCase.
    return Preconditions.checkNotNull(
        UseCaseModule.provideFilterUseCase(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterUseCase> create(Provider<UseCaseImpl> implProvider) {
    return new UseCaseModule_ProvideFilterUseCaseFactory(implProvider);
  }
}
