/*
 * Dagger module that keeps the LectureView passed to its constructor. Under ActivityScope it
 * supplies a PlayerPresenter built from the graph's controller, ObjectByGuidUseCase and
 * BannerUseCase plus that stored view.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.ActivityScope;
import ru.velbeno.mlectoriy.ui.base.LectureView;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerPresenter;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

@dagger.Module
public class PlayerViewModule {

    LectureView lectureView;

    /**
     * The parameter named playerView is stored as lectureView, and this is the view the presenter
     * receives.
     */
    public PlayerViewModule(LectureView playerView) {
        this.lectureView = playerView;
    }

    /**
     * The presenter takes the view third, between ObjectByGuidUseCase and BannerUseCase, matching
     * its constructor rather than this method's parameter order.
     */
    @Provides
    @ActivityScope
    public PlayerPresenter providePlayerPresenter(LifecyclePresentersController lifecyclePresentersController, ObjectByGuidUseCase objectByGuidUseCase, BannerUseCase bannerUseCase) {
        return new PlayerPresenter(lifecyclePresentersController, objectByGuidUseCase, lectureView, bannerUseCase);
    }

}
