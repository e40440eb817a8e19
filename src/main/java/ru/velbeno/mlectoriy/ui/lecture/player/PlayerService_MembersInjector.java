/*
 * Fills the playerController and objectByGuidUseCase fields of a PlayerService from Providers.
 * injectMembers reads both providers held by this injector, while the two static methods each set
 * a single field from a Provider passed in by the caller.
 */
package ru.velbeno.mlectoriy.ui.lecture.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class PlayerService_MembersInjector implements MembersInjector<PlayerService> {
  private final Provider<PlayerController> playerControllerProvider;
  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  public PlayerService_MembersInjector(
      Provider<PlayerController> playerControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    // These asserts act only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later with NullPointerException at get().
    assert playerControllerProvider != null;
    this.playerControllerProvider = playerControllerProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
  }

  public static MembersInjector<PlayerService> create(
      Provider<PlayerController> playerControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    return new PlayerService_MembersInjector(playerControllerProvider, objectByGuidUseCaseProvider);
  }

  @Override
  public void injectMembers(PlayerService instance) {
    // The null instance is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.playerController = playerControllerProvider.get();
    instance.objectByGuidUseCase = objectByGuidUseCaseProvider.get();
  }

  public static void injectPlayerController(
      PlayerService instance, Provider<PlayerController> playerControllerProvider) {
    // The static setters have no null check, so a null instance fails with NullPointerException
    // after the provider has already been called.
    instance.playerController = playerControllerProvider.get();
  }

  public static void injectObjectByGuidUseCase(
      PlayerService instance, Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    instance.objectByGuidUseCase = objectByGuidUseCaseProvider.get();
  }
}
