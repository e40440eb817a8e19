/*
 * Ties one YouTubeView to two activity-scoped objects. The first is a YouTubeLecturePresenter
 * built from the view plus banner, lifecycle and object-by-guid dependencies, and the second is a
 * YouTubePlayerController built from the view and a PlayerController.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.ActivityScope;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLecturePresenter;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubePlayerController;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeView;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

@dagger.Module
public class YouTubeActivityModule {

    YouTubeView youTubeView;

    public YouTubeActivityModule (YouTubeView youTubeView) {
        this.youTubeView = youTubeView;
    }



    @ActivityScope
    @Provides
    YouTubeLecturePresenter provideYouTubeLecturePresenter(BannerUseCase bannerUseCase, LifecyclePresentersController lifecyclePresenters, ObjectByGuidUseCase objectByGuidUseCase){
        // The parameters arrive as banner, lifecycle, guid, but the constructor takes lifecycle,
        // guid, view, banner, so the arguments are reordered here. Keep them matched to the
        // constructor when either signature changes.
        return new YouTubeLecturePresenter(lifecyclePresenters, objectByGuidUseCase, youTubeView, bannerUseCase);
    }

    @ActivityScope
    @Provides
    YouTubePlayerController provideYouTubePlayerController(PlayerController playerController){
        return new YouTubePlayerController(youTubeView, playerController);
    }


}
