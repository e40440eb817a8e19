/*
 * Supplies SearchUseCase to the Dagger graph: get() takes a UseCaseImpl from the provider, passes
 * it to UseCaseModule.provideSearchUseCase and returns the result.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSearchUseCaseFactory implements Factory<SearchUseCase> {
  private final Provider<UseCaseImpl> implProvider;

  public UseCaseModule_ProvideSearchUseCaseFactory(Provider<UseCaseImpl> implProvider) {
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public SearchUseCase get() {
    // A null from the module method becomes a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNull(
        UseCaseModule.provideSearchUseCase(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchUseCase> create(Provider<UseCaseImpl> implProvider) {
    return new UseCaseModule_ProvideSearchUseCaseFactory(implProvider);
  }
}
