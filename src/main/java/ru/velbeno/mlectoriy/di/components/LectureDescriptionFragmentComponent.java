/*
 * Fragment-scoped Dagger subcomponent built on LectureDescriptionModule that returns the
 * LectureDescriptionPresenter and injects a LectureDescriptionFragment.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import ru.velbeno.mlectoriy.di.modules.LectureDescriptionModule;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.lecture.actions.presenter.LectureDescriptionPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.views.LectureDescriptionFragment;

@Subcomponent(
        modules = {
                LectureDescriptionModule.class
        }
)
@FragmentScope
public interface LectureDescriptionFragmentComponent {
    // Returns the presenter from this component's graph, so code outside the fragment can reach
    // the same binding.
    LectureDescriptionPresenter getLectureDescriptionPresenter();
    void inject(LectureDescriptionFragment object);
}
