/*
 * Builds PlayerPresenter instances for a Dagger object graph. The constructor, or the static
 * create, stores one provider per constructor argument plus a members injector. Each get() call
 * asks every provider for a value, constructs a new PlayerPresenter with those values in the
 * constructor's order, and passes the result through the members injector before returning it.
 */
package ru.velbeno.mlectoriy.ui.lecture.player;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LectureView;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  /**
   * Applied in get() after construction, to fill any injected fields or methods the presenter
   * declares.
   */
  private final MembersInjector<PlayerPresenter> playerPresenterMembersInjector;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  private final Provider<LectureView> lectureViewProvider;

  private final Provider<BannerUseCase> bannerUseCaseProvider;

  public PlayerPresenter_Factory(
      MembersInjector<PlayerPresenter> playerPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<LectureView> lectureViewProvider,
      Provider<BannerUseCase> bannerUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, when get() uses it.
    assert playerPresenterMembersInjector != null;
    this.playerPresenterMembersInjector = playerPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
    assert lectureViewProvider != null;
    this.lectureViewProvider = lectureViewProvider;
    assert bannerUseCaseProvider != null;
    this.bannerUseCaseProvider = bannerUseCaseProvider;
  }

  @Override
  public PlayerPresenter get() {
    // The factory keeps no instance of its own: every call builds and returns a new presenter.
    return MembersInjectors.injectMembers(
        playerPresenterMembersInjector,
        new PlayerPresenter(
            lifecyclePresentersControllerProvider.get(),
            objectByGuidUseCaseProvider.get(),
            lectureViewProvider.get(),
            bannerUseCaseProvider.get()));
  }

  /**
   * Static entry point that returns the same object the constructor would build, typed as Factory.
   */
  public static Factory<PlayerPresenter> create(
      MembersInjector<PlayerPresenter> playerPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<LectureView> lectureViewProvider,
      Provider<BannerUseCase> bannerUseCaseProvider) {
    return new PlayerPresenter_Factory(
        playerPresenterMembersInjector,
        lifecyclePresentersControllerProvider,
        objectByGuidUseCaseProvider,
        lectureViewProvider,
        bannerUseCaseProvider);
  }
}
