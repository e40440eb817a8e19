/*
 * Supplies FavoriteUseCase to the Dagger graph: each get() takes a UseCaseImpl from the injected
 * provider, passes it to UseCaseModule.provideFavoriteUseCase and returns that result.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideFavoriteUseCaseFactory implements Factory<FavoriteUseCase> {
  private final Provider<UseCaseImpl> implProvider;

  public UseCaseModule_ProvideFavoriteUseCaseFactory(Provider<UseCaseImpl> implProvider) {
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public FavoriteUseCase get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so a consumer never receives null.
    return Preconditions.checkNotNull(
        UseCaseModule.provideFavoriteUseCase(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteUseCase> create(Provider<UseCaseImpl> implProvider) {
    return new UseCaseModule_ProvideFavoriteUseCaseFactory(implProvider);
  }
}
