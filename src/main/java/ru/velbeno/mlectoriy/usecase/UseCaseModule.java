/*
 * Dagger module that binds each use-case interface to an implementation: eight of them to the
 * injected UseCaseImpl, and DownloadObjectUseCase to DownloadDelegator. UseCaseImpl is a
 * singleton, so all eight bindings hand out the same object and share its repository.
 */
package ru.velbeno.mlectoriy.usecase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.data.download.DownloadDelegator;

@Module
public class UseCaseModule {
    @Provides
    @Singleton
    static CatalogTopUseCase provideCatalogTopUseCase(UseCaseImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    static ObjectByGuidUseCase provideObjectByGuidUseCase(UseCaseImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    static DownloadObjectUseCase provideDownloadLectureUseCase(DownloadDelegator dd) {
        return dd;
    }

    @Provides
    @Singleton
    static ObjectsListUseCase provideObjectsListUseCase(UseCaseImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    static FilterUseCase provideFilterUseCase(UseCaseImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    static FavoriteUseCase provideFavoriteUseCase(UseCaseImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    static SearchUseCase provideSearchUseCase(UseCaseImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    static ByCategoryUseCase provideByCategoryUseCase(UseCaseImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    static BannerUseCase provideBannerUseCase(UseCaseImpl impl) {
        return impl;
    }
}
