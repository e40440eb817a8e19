/*
 * Supplies YouTubePlayerController instances. Each get() takes a YouTubeView and a
 * PlayerController from their providers and constructs a new controller, which subscribes to the
 * player model stream during construction. create is a static alias for the constructor, whose
 * asserts reject null providers only when assertions are enabled.
 */
package ru.velbeno.mlectoriy.ui.lecture.youtube;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;

public final class YouTubePlayerController_Factory implements Factory<YouTubePlayerController> {
  private final Provider<YouTubeView> youTubeViewProvider;

  private final Provider<PlayerController> playerControllerProvider;

  public YouTubePlayerController_Factory(
      Provider<YouTubeView> youTubeViewProvider,
      Provider<PlayerController> playerControllerProvider) {
    assert youTubeViewProvider != null;
    this.youTubeViewProvider = youTubeViewProvider;
    assert playerControllerProvider != null;
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public YouTubePlayerController get() {
    return new YouTubePlayerController(youTubeViewProvider.get(), playerControllerProvider.get());
  }

  public static Factory<YouTubePlayerController> create(
      Provider<YouTubeView> youTubeViewProvider,
      Provider<PlayerController> playerControllerProvider) {
    return new YouTubePlayerController_Factory(youTubeViewProvider, playerControllerProvider);
  }
}
