/*
 * Factory that produces the CatalogTopUseCase binding by passing the provider's UseCaseImpl
 * through UseCaseModule.provideCatalogTopUseCase.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideCatalogTopUseCaseFactory
    implements Factory<CatalogTopUseCase> {
  private final Provider<UseCaseImpl> implProvider;

  public UseCaseModule_ProvideCatalogTopUseCaseFactory(Provider<UseCaseImpl> implProvider) {
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public CatalogTopUseCase get() {
    // The binding is non-Nullable, so checkNotNull throws with this message if the module method
    // ever yields null.
    return Preconditions.checkNotNull(
        UseCaseModule.provideCatalogTopUseCase(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogTopUseCase> create(Provider<UseCaseImpl> implProvider) {
    return new UseCaseModule_ProvideCatalogTopUseCaseFactory(implProvider);
  }
}
