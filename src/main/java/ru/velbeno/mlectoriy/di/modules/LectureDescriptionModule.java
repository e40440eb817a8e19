/*
 * Dagger module that carries the lecture description view given to its constructor and builds a
 * LectureDescriptionPresenter around it. The controller, an ObjectsListUseCase and
 * LectureAnalytics come from the graph, while the view comes from the module field. FragmentScope
 * keeps one presenter per scoped component.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.lecture.actions.presenter.LectureDescriptionPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.views.LectureDescriptionViewLecture;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

@dagger.Module
public class LectureDescriptionModule {
    LectureDescriptionViewLecture lectureDescriptionView;

    public LectureDescriptionModule(LectureDescriptionViewLecture lectureDescriptionView) {
        this.lectureDescriptionView = lectureDescriptionView;
    }

    @Provides
    @FragmentScope
    LectureDescriptionPresenter provideLectureDescriptionPresenter(LifecyclePresentersController lifecyclePresentersController,
                                                                   ObjectsListUseCase useCase,
                                                                   LectureAnalytics lectureAnalytics) {
        // The argument order differs from this method's parameter order. The view goes third and
        // analytics last, so that the arguments match the presenter's constructor rather than the
        // signature above.
        return new LectureDescriptionPresenter(lifecyclePresentersController,
                useCase,
                lectureDescriptionView,
                lectureAnalytics);
    }
}
