/*
 * Factory that produces the BannerUseCase binding by passing the provider's UseCaseImpl through
 * UseCaseModule.provideBannerUseCase.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideBannerUseCaseFactory implements Factory<BannerUseCase> {
  private final Provider<UseCaseImpl> implProvider;

  public UseCaseModule_ProvideBannerUseCaseFactory(Provider<UseCaseImpl> implProvider) {
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public BannerUseCase get() {
    // Because the binding is not marked Nullable, checkNotNull throws with this message if the
    // module method returns null.
    return Preconditions.checkNotNull(
        UseCaseModule.provideBannerUseCase(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannerUseCase> create(Provider<UseCaseImpl> implProvider) {
    return new UseCaseModule_ProvideBannerUseCaseFactory(implProvider);
  }
}
