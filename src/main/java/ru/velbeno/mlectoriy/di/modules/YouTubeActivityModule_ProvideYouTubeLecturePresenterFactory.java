/*
 * Creates YouTubeLecturePresenter objects through
 * YouTubeActivityModule.provideYouTubeLecturePresenter, feeding it values read from a banner
 * provider, a lifecycle-controller provider and an object-by-guid provider. The module and
 * providers are fixed at construction, whether through the constructor or create. Each get() reads
 * all three providers again and invokes the module, so nothing is cached in this class.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLecturePresenter;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class YouTubeActivityModule_ProvideYouTubeLecturePresenterFactory
    implements Factory<YouTubeLecturePresenter> {
  private final YouTubeActivityModule module;

  private final Provider<BannerUseCase> bannerUseCaseProvider;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  public YouTubeActivityModule_ProvideYouTubeLecturePresenterFactory(
      YouTubeActivityModule module,
      Provider<BannerUseCase> bannerUseCaseProvider,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    // These are plain Java asserts, skipped when assertions are disabled at runtime, so null
    // arguments are then accepted silently.
    assert module != null;
    this.module = module;
    assert bannerUseCaseProvider != null;
    this.bannerUseCaseProvider = bannerUseCaseProvider;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
  }

  @Override
  public YouTubeLecturePresenter get() {
    // Arguments follow the module method's order (banner, lifecycle, guid), not the presenter
    // constructor's. A null return becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideYouTubeLecturePresenter(
            bannerUseCaseProvider.get(),
            lifecyclePresentersControllerProvider.get(),
            objectByGuidUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that takes the same parameters, in the same order, as the constructor.
   */
  public static Factory<YouTubeLecturePresenter> create(
      YouTubeActivityModule module,
      Provider<BannerUseCase> bannerUseCaseProvider,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    return new YouTubeActivityModule_ProvideYouTubeLecturePresenterFactory(
        module,
        bannerUseCaseProvider,
        lifecyclePresentersControllerProvider,
        objectByGuidUseCaseProvider);
  }
}
