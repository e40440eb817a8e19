package ru.velbeno.mlectoriy.di.modules;

import android.app.Activity;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;

@dagger.Module
public class BaseFragmentModule {
    private final BaseFragment fragment;
    private final LifecyclePresentersController presentersController;

    public BaseFragmentModule(BaseFragment fragment, LifecyclePresentersController presentersController) {
        this.fragment = fragment;
        this.presentersController = presentersController;
    }

    @Provides
    @FragmentScope
    LifecyclePresentersController provideLifecyclePresentersController() {
        return presentersController;
    }

    /**
     * Read on each call: a retained fragment outlives its activity.
     */
    @Provides
    @FragmentScope
    ActivityContextProvider provideActivityContextProvider() {
        return new ActivityContextProvider() {
            @Override
            public Activity getActivityContext() {
                return fragment.getActivity();
            }
        };
    }
}
