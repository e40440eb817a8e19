/*
 * Activity-scoped subcomponent that inherits every AppComponent binding. It gives out three child
 * components, each built from the module instance its caller passes in.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.BaseActivityModule;
import ru.velbeno.mlectoriy.di.modules.MainActivityPresenterModule;
import ru.velbeno.mlectoriy.di.modules.PlayerViewModule;
import ru.velbeno.mlectoriy.di.modules.YouTubeActivityModule;
import ru.velbeno.mlectoriy.di.scope.ActivityScope;

@ActivityScope
@Subcomponent(modules = {BaseActivityModule.class})
public interface BaseActivityComponent {

    //region sub components builders
    MainActivityComponent getMainActivityComponent(MainActivityPresenterModule presenterModule);

    // The caller supplies the PlayerViewModule, so the module can carry state that Dagger could
    // not build by itself.
    LectureActivityComponent getLectureActivityComponent(PlayerViewModule viewModule);

    YouTubeActivityComponent getYouTubeActivityComponent(YouTubeActivityModule youTubeActivityModule);
    //endregion


}
