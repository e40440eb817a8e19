/*
 * Dagger factory that builds a new ConnectInfo from the context provider on every get call, so
 * each request yields a fresh instance.
 */
package ru.velbeno.mlectoriy.data.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectInfo_Factory implements Factory<ConnectInfo> {
  private final Provider<Context> contextProvider;

  public ConnectInfo_Factory(Provider<Context> contextProvider) {
    // The assert only runs when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectInfo get() {
    return new ConnectInfo(contextProvider.get());
  }

  public static Factory<ConnectInfo> create(Provider<Context> contextProvider) {
    return new ConnectInfo_Factory(contextProvider);
  }
}
