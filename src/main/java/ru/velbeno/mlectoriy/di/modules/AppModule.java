package ru.velbeno.mlectoriy.di.modules;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.usecase.UseCaseModule;

@Module(includes = {ApiModule.class, DataModule.class, UseCaseModule.class, AnalyticsModule.class,
        PermissionsModule.class, PlayerModule.class})
public class AppModule {
    private final LectoriyApplication application;

    public AppModule(LectoriyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }
}
