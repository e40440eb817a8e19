/*
 * Dagger factory that creates a new RemoteRepository on each get call, pulling the API client and
 * the client-token String from their providers at that moment. The static create method only wraps
 * the two providers.
 */
package ru.velbeno.mlectoriy.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;

public final class RemoteRepository_Factory implements Factory<RemoteRepository> {
  private final Provider<MobileLectoriy> apiProvider;
  /**
   * A plain String provider; which String binding it carries is decided wherever create is called.
   */
  private final Provider<String> clientTokenProvider;

  public RemoteRepository_Factory(
      Provider<MobileLectoriy> apiProvider,
      Provider<String> clientTokenProvider) {
    // These asserts only run when JVM assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert clientTokenProvider != null;
    this.clientTokenProvider = clientTokenProvider;
  }

  @Override
  public RemoteRepository get() {
    // Both providers are queried on every call, so no repository instance is reused.
    return new RemoteRepository(apiProvider.get(), clientTokenProvider.get());
  }

  public static Factory<RemoteRepository> create(
      Provider<MobileLectoriy> apiProvider,
      Provider<String> clientTokenProvider) {
    return new RemoteRepository_Factory(apiProvider, clientTokenProvider);
  }
}
