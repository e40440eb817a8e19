/*
 * Builds a PlayerPresenter on demand by pulling a LifecyclePresentersController, an
 * ObjectByGuidUseCase and a BannerUseCase from their providers and handing them to
 * PlayerViewModule.providePlayerPresenter. The constructor or the static create method captures
 * the module and the three providers once. Every get() then fetches fresh values from each
 * provider and calls the module again, so this class keeps no presenter between calls.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerPresenter;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class PlayerViewModule_ProvidePlayerPresenterFactory implements Factory<PlayerPresenter> {
  private final PlayerViewModule module;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  private final Provider<BannerUseCase> bannerUseCaseProvider;

  public PlayerViewModule_ProvidePlayerPresenterFactory(
      PlayerViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<BannerUseCase> bannerUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
    assert bannerUseCaseProvider != null;
    this.bannerUseCaseProvider = bannerUseCaseProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Providers are asked in the module method's parameter order. A null result from the module
    // throws a NullPointerException carrying the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.providePlayerPresenter(
            lifecyclePresentersControllerProvider.get(),
            objectByGuidUseCaseProvider.get(),
            bannerUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerPresenter> create(
      PlayerViewModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<BannerUseCase> bannerUseCaseProvider) {
    return new PlayerViewModule_ProvidePlayerPresenterFactory(
        module,
        lifecyclePresentersControllerProvider,
        objectByGuidUseCaseProvider,
        bannerUseCaseProvider);
  }
}
