/*
 * Dagger Factory that calls PlayerModule.playerController on each get() and rejects a null result.
 * create only wraps the constructor.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;

public final class PlayerModule_PlayerControllerFactory implements Factory<PlayerController> {
  private final PlayerModule module;

  public PlayerModule_PlayerControllerFactory(PlayerModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * This builds a new PlayerController on every call, because nothing here caches it.
   */
  @Override
  public PlayerController get() {
    return Preconditions.checkNotNull(
        module.playerController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerController> create(PlayerModule module) {
    return new PlayerModule_PlayerControllerFactory(module);
  }
}
