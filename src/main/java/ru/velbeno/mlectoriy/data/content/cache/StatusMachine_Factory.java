/*
 * Builds StatusMachine instances from a provider of the local meta info source and a provider of
 * connectivity info.
 */
package ru.velbeno.mlectoriy.data.content.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.api.ConnectInfo;

public final class StatusMachine_Factory implements Factory<StatusMachine> {

  private final Provider<MetaInfoProvider> metaInfoProvider;

  private final Provider<ConnectInfo> connectInfoProvider;

  public StatusMachine_Factory(
      Provider<MetaInfoProvider> metaInfoProvider, Provider<ConnectInfo> connectInfoProvider) {
    assert metaInfoProvider != null;
    this.metaInfoProvider = metaInfoProvider;
    assert connectInfoProvider != null;
    this.connectInfoProvider = connectInfoProvider;
  }

  /**
   * Each call constructs a new StatusMachine from fresh provider values; the constructor's asserts
   * only act when Java assertions are enabled.
   */
  @Override
  public StatusMachine get() {
    return new StatusMachine(metaInfoProvider.get(), connectInfoProvider.get());
  }

  public static Factory<StatusMachine> create(
      Provider<MetaInfoProvider> metaInfoProvider, Provider<ConnectInfo> connectInfoProvider) {
    return new StatusMachine_Factory(metaInfoProvider, connectInfoProvider);
  }
}
