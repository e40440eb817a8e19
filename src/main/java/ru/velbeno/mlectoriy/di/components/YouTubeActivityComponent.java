/*
 * Activity-scoped Dagger subcomponent that uses YouTubeActivityModule bindings to inject a
 * YouTubeLectureActivity; it has no getters, only this injection method.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.YouTubeActivityModule;
import ru.velbeno.mlectoriy.di.scope.ActivityScope;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLectureActivity;

@Subcomponent(
        modules = {
                YouTubeActivityModule.class
        }
)
@ActivityScope
public interface YouTubeActivityComponent {
    void inject(YouTubeLectureActivity object);
}
