/*
 * Produces YouTubePlayerController objects by passing a PlayerController, taken from its provider
 * on each get(), to YouTubeActivityModule.provideYouTubePlayerController, which pairs it with the
 * module's stored YouTubeView.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubePlayerController;

public final class YouTubeActivityModule_ProvideYouTubePlayerControllerFactory
    implements Factory<YouTubePlayerController> {
  private final YouTubeActivityModule module;
  private final Provider<PlayerController> playerControllerProvider;

  public YouTubeActivityModule_ProvideYouTubePlayerControllerFactory(
      YouTubeActivityModule module, Provider<PlayerController> playerControllerProvider) {
    // These null checks are enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert playerControllerProvider != null;
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public YouTubePlayerController get() {
    // Each call fetches a PlayerController anew and asks the module again. If the module returns
    // null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(
        module.provideYouTubePlayerController(playerControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YouTubePlayerController> create(
      YouTubeActivityModule module, Provider<PlayerController> playerControllerProvider) {
    return new YouTubeActivityModule_ProvideYouTubePlayerControllerFactory(
        module, playerControllerProvider);
  }
}
