/*
 * Factory that produces the ByCategoryUseCase binding by passing the provider's UseCaseImpl
 * through UseCaseModule.provideByCategoryUseCase.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideByCategoryUseCaseFactory
    implements Factory<ByCategoryUseCase> {
  private final Provider<UseCaseImpl> implProvider;

  public UseCaseModule_ProvideByCategoryUseCaseFactory(Provider<UseCaseImpl> implProvider) {
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ByCategoryUseCase get() {
    // A null result from the module method is rejected here with the message below instead of
    // being injected.
    return Preconditions.checkNotNull(
        UseCaseModule.provideByCategoryUseCase(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ByCategoryUseCase> create(Provider<UseCaseImpl> implProvider) {
    return new UseCaseModule_ProvideByCategoryUseCaseFactory(implProvider);
  }
}
