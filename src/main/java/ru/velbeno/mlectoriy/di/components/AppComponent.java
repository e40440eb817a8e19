/*
 * Root Dagger graph for the app, built from AppModule at singleton scope, so each @Singleton
 * binding exists once per component instance. A component that lists it under dependencies, as
 * BaseFragmentComponent does, can see only the bindings exposed by these provision methods.
 * Activity graphs come instead from getBaseActivityComponent, whose subcomponent inherits every
 * AppModule binding. The component must be built before inject is called on the application.
 */
package ru.velbeno.mlectoriy.di.components;

import android.app.Application;
import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectPageAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.MixpanelSurvey;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.VideoPlayerUXSurvey;
import ru.velbeno.mlectoriy.data.Preferences;
import ru.velbeno.mlectoriy.data.Repository;
import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.di.modules.AppModule;
import ru.velbeno.mlectoriy.di.modules.BaseActivityModule;
import ru.velbeno.mlectoriy.di.named.ClientToken;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsManager;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ByCategoryUseCase;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.usecase.FilterUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;
import ru.velbeno.mlectoriy.usecase.SearchUseCase;

/**
 * Component basic for whole application <p/>
 * includes app module <p/>
 * Provides database wrapper and network wrapper for other dependencies  <p/>
 * provides Base Activity Component
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Exposes the Context binding so dependent components can inject it.
     */
    Context getContext();

    void inject(LectoriyApplication application);

    Application getApplicationContext();

    PlayerServiceComponent getPlayerServiceComponent();

    //region subcomponents builders
    BaseActivityComponent getBaseActivityComponent(BaseActivityModule baseActivityModule);

    //endregion

    //region Exceptional
    @ClientToken
    String provideClientToken();
    //endregion

    //region Server Class
    MobileLectoriy provideMobileLectoriy();

    Repository provideRepository();

    //endregion


    //region use cases
    BannerUseCase provideBannerUseCase();

    ByCategoryUseCase provideByCategoryUseCase();

    CatalogTopUseCase provideCatalogTopUseCase();

    FilterUseCase provideFilterUseCase();

    FavoriteUseCase provideFavoriteUseCase();

    /**
     * Dagger matches on the return type DownloadObjectUseCase, so the word Lecture in the method
     * name has no effect on what is provided.
     */
    DownloadObjectUseCase provideDownloadLectureUseCase();

    ObjectByGuidUseCase provideObjectByGuidUseCase();

    ObjectsListUseCase provideObjectsListUseCase();

    SearchUseCase provideSearchUseCase();
    //endregion

    //region Analytics

    LectureAnalytics provideLectureAnalytics();

    //endregion

    //region Analytics
    MixpanelSurvey provideMixpanelSurvey();

    VideoPlayerUXSurvey provideVideoPlayerUXSurvey();
    //endregion

    //region Preferences
    Preferences providePreferences();
    //endregion

    PermissionsManager providePermissionsProvider();

    /**
     * Each analytics type must still be listed here for a dependent component to inject it, even
     * outside the Analytics regions; removing a method breaks any fragment graph that needs that
     * type.
     */
    NavDrawerAnalytics provideNavDrawerAnalytics();

    SearchAnalytics provideSearchAnalytics();

    ObjectPageAnalytics provideObjectPageAnalytics();

    ObjectsListAnalytics provideObjectsListAnalytics();
}
