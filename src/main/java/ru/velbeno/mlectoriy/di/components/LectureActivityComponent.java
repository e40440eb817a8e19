/*
 * Activity-scoped Dagger subcomponent that uses PlayerViewModule bindings to fill the injected
 * members of a LectureActivity; it has no other method.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.PlayerViewModule;
import ru.velbeno.mlectoriy.di.scope.ActivityScope;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity;

@Subcomponent(
        modules = {
                PlayerViewModule.class
        }
)
@ActivityScope
public interface LectureActivityComponent {
    void inject(LectureActivity object);
}
