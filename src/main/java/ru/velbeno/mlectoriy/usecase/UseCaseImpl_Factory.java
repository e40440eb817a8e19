/*
 * Dagger Factory that keeps three providers and builds a new UseCaseImpl from their current values
 * on every get call.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.Repository;
import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;

public final class UseCaseImpl_Factory implements Factory<UseCaseImpl> {
  private final Provider<MobileLectoriy> mobileLectoriyProvider;
  private final Provider<String> clientTokenProvider;
  private final Provider<Repository> repositoryProvider;

  public UseCaseImpl_Factory(
      Provider<MobileLectoriy> mobileLectoriyProvider,
      Provider<String> clientTokenProvider,
      Provider<Repository> repositoryProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException inside get.
    assert mobileLectoriyProvider != null;
    this.mobileLectoriyProvider = mobileLectoriyProvider;
    assert clientTokenProvider != null;
    this.clientTokenProvider = clientTokenProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UseCaseImpl get() {
    return new UseCaseImpl(
        mobileLectoriyProvider.get(), clientTokenProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, returned as the Factory interface
   * type.
   */
  public static Factory<UseCaseImpl> create(
      Provider<MobileLectoriy> mobileLectoriyProvider,
      Provider<String> clientTokenProvider,
      Provider<Repository> repositoryProvider) {
    return new UseCaseImpl_Factory(mobileLectoriyProvider, clientTokenProvider, repositoryProvider);
  }
}
