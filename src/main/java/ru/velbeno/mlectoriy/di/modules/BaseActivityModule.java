package ru.velbeno.mlectoriy.di.modules;

import android.app.Activity;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.ActivityScope;
import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;

@dagger.Module
public class BaseActivityModule {
    private final Activity activity;
    private final LifecyclePresentersController presentersController;

    public BaseActivityModule(Activity activity, LifecyclePresentersController presentersController) {
        this.activity = activity;
        this.presentersController = presentersController;
    }

    @Provides
    @ActivityScope
    LifecyclePresentersController provideLifecyclePresentersController() {
        return presentersController;
    }

    @Provides
    @ActivityScope
    ActivityContextProvider provideActivityContextProvider() {
        return new ActivityContextProvider() {
            @Override
            public Activity getActivityContext() {
                return activity;
            }
        };
    }
}
