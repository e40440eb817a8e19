/*
 * Dagger module that supplies the MainActivityPresenter in activity scope. The constructor takes
 * the MainActivity itself and stores it under its MainActivityView type. The provider method pairs
 * that view with the controller and the ObjectByGuidUseCase taken from the graph.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.ActivityScope;
import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.MainActivityPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.pages.view.MainActivityView;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

@dagger.Module
public class MainActivityPresenterModule {
    MainActivityView mainActivityView;

    /**
     * Taking MainActivity rather than the view interface means only that activity can build this
     * module. The assignment compiles because MainActivity is assignable to MainActivityView.
     */
    public MainActivityPresenterModule(MainActivity mainActivityView) {
        this.mainActivityView = mainActivityView;
    }

    @Provides
    @ActivityScope
    MainActivityPresenter provideMainActivityPresenter(LifecyclePresentersController lifecyclePresentersController,
                                                       ObjectByGuidUseCase objectByGuidUseCase) {
        return new MainActivityPresenter(lifecyclePresentersController, objectByGuidUseCase, mainActivityView);
    }

}
