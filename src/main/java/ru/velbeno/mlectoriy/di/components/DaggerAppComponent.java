/*
 * Builds and holds the application-wide object graph: initialize wires one Provider per
 * dependency, and the public accessors and inject methods hand out what those providers produce.
 * Providers wrapped in ScopedProvider cache their first instance, so each such object exists once
 * per component, while the rest build a fresh object on every get(). Builder collects the module
 * instances and supplies defaults for all but AppModule. Nested activity components reach back
 * into this instance's providers through DaggerAppComponent.this and layer per-screen presenters
 * on top of the shared repository, use cases, analytics and permissions objects. The player
 * service component only injects the shared player controller and object-by-GUID use case.
 */
package ru.velbeno.mlectoriy.di.components;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.LectoriyApplication_MembersInjector;
import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectPageAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.answers.AnswersAnalytics;
import ru.velbeno.mlectoriy.analytics.flurry.FlurryAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.MixpanelSurvey;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.VideoPlayerUXSurvey;
import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.MetaInfoStore;
import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.ObjectsStore;
import ru.velbeno.mlectoriy.data.Preferences;
import ru.velbeno.mlectoriy.data.Repository;
import ru.velbeno.mlectoriy.data.api.ConnectInfo;
import ru.velbeno.mlectoriy.data.api.ConnectInfo_Factory;
import ru.velbeno.mlectoriy.data.api.ObjectsMetaInfoBundleProvider;
import ru.velbeno.mlectoriy.data.api.RemoteRepository;
import ru.velbeno.mlectoriy.data.api.RemoteRepository_Factory;
import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;
import ru.velbeno.mlectoriy.data.content.cache.ObjectsCache;
import ru.velbeno.mlectoriy.data.content.cache.ObjectsCache_Factory;
import ru.velbeno.mlectoriy.data.content.cache.StatusMachine;
import ru.velbeno.mlectoriy.data.content.cache.StatusMachine_Factory;
import ru.velbeno.mlectoriy.data.content.db.DBHelper;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;
import ru.velbeno.mlectoriy.data.download.DownloadDelegator;
import ru.velbeno.mlectoriy.data.download.DownloadDelegator_Factory;
import ru.velbeno.mlectoriy.data.download.LocalDownloadManager;
import ru.velbeno.mlectoriy.data.download.LocalDownloadManager_Factory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideAnswersAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideFlurryAPIKeyFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideFlurryAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideLectureAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideMixpanelAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideMixpanelSurveyFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideNavDrawerAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideObjectPageAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideObjectsListAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideSearchAnalyticsFactory;
import ru.velbeno.mlectoriy.di.modules.AnalyticsModule_ProvideVideoPlayerUXSurveyFactory;
import ru.velbeno.mlectoriy.di.modules.ApiModule;
import ru.velbeno.mlectoriy.di.modules.ApiModule_ProvideClientFactory;
import ru.velbeno.mlectoriy.di.modules.ApiModule_ProvideClientTokenFactory;
import ru.velbeno.mlectoriy.di.modules.ApiModule_ProvideEndpointFactory;
import ru.velbeno.mlectoriy.di.modules.ApiModule_ProvideMobileLectoriyFactory;
import ru.velbeno.mlectoriy.di.modules.ApiModule_ProvidePaginationKeeperFactory;
import ru.velbeno.mlectoriy.di.modules.ApiModule_ProvideRequestInterceptorFactory;
import ru.velbeno.mlectoriy.di.modules.ApiModule_ProvideRestAdapterFactory;
import ru.velbeno.mlectoriy.di.modules.AppModule;
import ru.velbeno.mlectoriy.di.modules.AppModule_ProvideApplicationContextFactory;
import ru.velbeno.mlectoriy.di.modules.AppModule_ProvideContextFactory;
import ru.velbeno.mlectoriy.di.modules.BaseActivityModule;
import ru.velbeno.mlectoriy.di.modules.BaseActivityModule_ProvideActivityContextProviderFactory;
import ru.velbeno.mlectoriy.di.modules.BaseActivityModule_ProvideLifecyclePresentersControllerFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideCacheFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideDBHelperFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideDownloadManagerFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideLectoriyDBFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideLocalFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideMainMetaInfoProviderFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideMetaInfoCacheFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideMetaInfoLocalProviderFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideMetaInfoStoreFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideObjectsStoreFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideOkHttpClientFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvidePreferencesFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideRemoteFactory;
import ru.velbeno.mlectoriy.di.modules.DataModule_ProvideRepositoryFactory;
import ru.velbeno.mlectoriy.di.modules.MainActivityPresenterModule;
import ru.velbeno.mlectoriy.di.modules.MainActivityPresenterModule_ProvideMainActivityPresenterFactory;
import ru.velbeno.mlectoriy.di.modules.PermissionsModule;
import ru.velbeno.mlectoriy.di.modules.PermissionsModule_ProvideActivityPermissionsDelegateFactory;
import ru.velbeno.mlectoriy.di.modules.PermissionsModule_ProvidePermissionsResolverFactory;
import ru.velbeno.mlectoriy.di.modules.PlayerModule;
import ru.velbeno.mlectoriy.di.modules.PlayerModule_PlayerControllerFactory;
import ru.velbeno.mlectoriy.di.modules.PlayerViewModule;
import ru.velbeno.mlectoriy.di.modules.PlayerViewModule_ProvidePlayerPresenterFactory;
import ru.velbeno.mlectoriy.di.modules.YouTubeActivityModule;
import ru.velbeno.mlectoriy.di.modules.YouTubeActivityModule_ProvideYouTubeLecturePresenterFactory;
import ru.velbeno.mlectoriy.di.modules.YouTubeActivityModule_ProvideYouTubePlayerControllerFactory;
import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.MainActivityPresenter;
import ru.velbeno.mlectoriy.ui.MainActivity_MembersInjector;
import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsDelegate;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsRequestHandler;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsRequestHandler_Factory;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsManager;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsManager_Factory;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResolver;
import ru.velbeno.mlectoriy.ui.base.presenters.ObjectsProvider_Factory;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity$LectureUriProvider_Factory;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity$LectureUriUpdater_Factory;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity$UriPermissionsController_Factory;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity_MembersInjector;
import ru.velbeno.mlectoriy.ui.lecture.actions.attachment.AttachmentButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.attachment.AttachmentButtonPresenter_Factory;
import ru.velbeno.mlectoriy.ui.lecture.actions.attachment.AttachmentViewer;
import ru.velbeno.mlectoriy.ui.lecture.actions.attachment.AttachmentViewer_Factory;
import ru.velbeno.mlectoriy.ui.lecture.actions.download.DownloadButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.download.DownloadButtonPresenter_Factory;
import ru.velbeno.mlectoriy.ui.lecture.actions.favorite.FavoriteButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.favorite.FavoriteButtonPresenter_Factory;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerPresenter;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerService;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerService_MembersInjector;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLectureActivity;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLectureActivity_MembersInjector;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLecturePresenter;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubePlayerController;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ByCategoryUseCase;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.usecase.FilterUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;
import ru.velbeno.mlectoriy.usecase.SearchUseCase;
import ru.velbeno.mlectoriy.usecase.UseCaseImpl;
import ru.velbeno.mlectoriy.usecase.UseCaseImpl_Factory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideBannerUseCaseFactory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideByCategoryUseCaseFactory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideCatalogTopUseCaseFactory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideDownloadLectureUseCaseFactory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideFavoriteUseCaseFactory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideFilterUseCaseFactory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideObjectByGuidUseCaseFactory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideObjectsListUseCaseFactory;
import ru.velbeno.mlectoriy.usecase.UseCaseModule_ProvideSearchUseCaseFactory;

/**
 * Implements AppComponent by delegating each accessor to one provider field. Every field is
 * assigned once in initialize and never reassigned, so the accessors are usable as soon as the
 * constructor returns.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies the Application from AppModule. It is scoped, so the same object also feeds
   * provideFlurryAnalyticsProvider and provideMixpanelAnalyticsProvider.
   */
  private Provider<Application> provideApplicationContextProvider;
  private Provider<Preferences> providePreferencesProvider;
  private MembersInjector<LectoriyApplication> lectoriyApplicationMembersInjector;
  private Provider<Context> provideContextProvider;
  /**
   * Two String providers exist, this one and provideFlurryAPIKeyProvider. The type does not tell
   * them apart, only the factory each wraps does, so passing one where the other belongs would
   * still compile.
   */
  private Provider<String> provideClientTokenProvider;
  private Provider<Endpoint> provideEndpointProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<PaginationKeeper> providePaginationKeeperProvider;
  private Provider<Client> provideClientProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<RestAdapter> provideRestAdapterProvider;
  private Provider<MobileLectoriy> provideMobileLectoriyProvider;
  private Provider<DBHelper> provideDBHelperProvider;
  private Provider<LectoriyDB> provideLectoriyDBProvider;
  /**
   * Three fields share the ObjectsProvider type. provideLocalProvider is built from LectoriyDB,
   * provideRemoteProvider wraps the remote repository, and provideCacheProvider wraps
   * ObjectsCache, which itself consumes the other two.
   */
  private Provider<ObjectsProvider> provideLocalProvider;
  private Provider<RemoteRepository> remoteRepositoryProvider;
  private Provider<ObjectsProvider> provideRemoteProvider;
  private Provider<ObjectsStore> provideObjectsStoreProvider;
  private Provider<MetaInfoStore> provideMetaInfoStoreProvider;
  /**
   * provideMetaInfoLocalProvider and provideMetaInfoCacheProvider share the MetaInfoProvider type.
   * The cache one is built on top of the local one, together with the remote meta info source, the
   * store and a status machine.
   */
  private Provider<MetaInfoProvider> provideMetaInfoLocalProvider;
  private Provider<ConnectInfo> connectInfoProvider;
  private Provider<StatusMachine> statusMachineProvider;
  private Provider<ObjectsCache> objectsCacheProvider;
  private Provider<ObjectsProvider> provideCacheProvider;
  private Provider<ObjectsMetaInfoBundleProvider> provideMainMetaInfoProvider;
  private Provider<MetaInfoProvider> provideMetaInfoCacheProvider;
  private Provider<Repository> provideRepositoryProvider;
  private Provider<PermissionsManager> permissionsManagerProvider;
  private Provider<UseCaseImpl> useCaseImplProvider;
  private Provider<CatalogTopUseCase> provideCatalogTopUseCaseProvider;
  private Provider<ObjectByGuidUseCase> provideObjectByGuidUseCaseProvider;
  private Provider<DownloadManager> provideDownloadManagerProvider;
  private Provider<LocalDownloadManager> localDownloadManagerProvider;
  private Provider<DownloadDelegator> downloadDelegatorProvider;
  private Provider<DownloadObjectUseCase> provideDownloadLectureUseCaseProvider;
  private Provider<ObjectsListUseCase> provideObjectsListUseCaseProvider;
  private Provider<FilterUseCase> provideFilterUseCaseProvider;
  private Provider<FavoriteUseCase> provideFavoriteUseCaseProvider;
  private Provider<SearchUseCase> provideSearchUseCaseProvider;
  private Provider<ByCategoryUseCase> provideByCategoryUseCaseProvider;
  private Provider<BannerUseCase> provideBannerUseCaseProvider;
  private Provider<FlurryAnalytics> provideFlurryAnalyticsProvider;
  private Provider<String> provideFlurryAPIKeyProvider;
  private Provider<AnswersAnalytics> provideAnswersAnalyticsProvider;
  private Provider<Analytics> provideAnalyticsProvider;
  private Provider<SearchAnalytics> provideSearchAnalyticsProvider;
  private Provider<NavDrawerAnalytics> provideNavDrawerAnalyticsProvider;
  private Provider<ObjectsListAnalytics> provideObjectsListAnalyticsProvider;
  private Provider<ObjectPageAnalytics> provideObjectPageAnalyticsProvider;
  private Provider<LectureAnalytics> provideLectureAnalyticsProvider;
  private Provider<MixpanelAnalytics> provideMixpanelAnalyticsProvider;
  private Provider<VideoPlayerUXSurvey> provideVideoPlayerUXSurveyProvider;
  private Provider<MixpanelSurvey> provideMixpanelSurveyProvider;
  private Provider<ActivityPermissionsDelegate> provideActivityPermissionsDelegateProvider;
  private Provider<PlayerController> playerControllerProvider;
  private Provider<PermissionsResolver> providePermissionsResolverProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already filled every module
   * field. The assert checks this only when assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component. Callers must pass an AppModule before build(); the
   * other modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each factory stores the Provider references it
   * receives at create time, so a provider must be assigned before any line that passes it on;
   * otherwise that factory would keep a null and fail on its first get(). Lines wrapped in
   * ScopedProvider cache their instance for the life of this component, and unwrapped lines build
   * a new instance per get().
   */
  private void initialize(final Builder builder) {

    this.providePreferencesProvider = ScopedProvider.create(DataModule_ProvidePreferencesFactory.create(builder.dataModule));
    // Must be assigned before the analytics factory two lines down, which captures this reference.
    this.provideApplicationContextProvider = ScopedProvider.create(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideFlurryAPIKeyProvider = ScopedProvider.create(AnalyticsModule_ProvideFlurryAPIKeyFactory.create());
    this.provideFlurryAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideFlurryAnalyticsFactory.create(provideApplicationContextProvider, provideFlurryAPIKeyProvider));
    this.provideAnswersAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideAnswersAnalyticsFactory.create());
    // The aggregated Analytics is built from the two trackers above. LectoriyApplication's
    // injector and every screen-level analytics provider below wrap this one scoped instance.
    this.provideAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideAnalyticsFactory.create(provideFlurryAnalyticsProvider, provideAnswersAnalyticsProvider));
    // Application injection needs only the preferences and the aggregated Analytics, so both must
    // already be assigned at this point.
    this.lectoriyApplicationMembersInjector = LectoriyApplication_MembersInjector.create(providePreferencesProvider, provideAnalyticsProvider);
    this.provideContextProvider = ScopedProvider.create(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideClientTokenProvider = ScopedProvider.create(ApiModule_ProvideClientTokenFactory.create());
    this.provideEndpointProvider = ScopedProvider.create(ApiModule_ProvideEndpointFactory.create());
    this.provideOkHttpClientProvider = ScopedProvider.create(DataModule_ProvideOkHttpClientFactory.create(builder.dataModule));
    this.providePaginationKeeperProvider = ScopedProvider.create(ApiModule_ProvidePaginationKeeperFactory.create());
    // The HTTP client combines the scoped OkHttpClient with the scoped PaginationKeeper. The same
    // PaginationKeeper instance is later handed to the repository, so the client and the
    // repository hold one shared keeper.
    this.provideClientProvider = ScopedProvider.create(ApiModule_ProvideClientFactory.create(provideOkHttpClientProvider, providePaginationKeeperProvider));
    this.provideRequestInterceptorProvider = ScopedProvider.create(ApiModule_ProvideRequestInterceptorFactory.create());
    // RestAdapter combines the endpoint, the client and the request interceptor. MobileLectoriy on
    // the next line is created from it, and both are scoped, so the API object is built once.
    this.provideRestAdapterProvider = ScopedProvider.create(ApiModule_ProvideRestAdapterFactory.create(provideEndpointProvider, provideClientProvider, provideRequestInterceptorProvider));
    this.provideMobileLectoriyProvider = ScopedProvider.create(ApiModule_ProvideMobileLectoriyFactory.create(provideRestAdapterProvider));
    this.provideDBHelperProvider = ScopedProvider.create(DataModule_ProvideDBHelperFactory.create(builder.dataModule, provideContextProvider));
    // LectoriyDB takes both Context and DBHelper. Because the helper is scoped, every DB-backed
    // provider below works against one helper and one database object.
    this.provideLectoriyDBProvider = ScopedProvider.create(DataModule_ProvideLectoriyDBFactory.create(builder.dataModule, provideContextProvider, provideDBHelperProvider));
    // Unscoped, so each get() asks DataModule for a new local ObjectsProvider. It is only read
    // when ObjectsCache is built.
    this.provideLocalProvider = DataModule_ProvideLocalFactory.create(builder.dataModule, provideLectoriyDBProvider);
    // Not wrapped in ScopedProvider, so provideRemoteProvider and provideMainMetaInfoProvider each
    // receive their own RemoteRepository. Both are built from the same scoped MobileLectoriy and
    // client token.
    this.remoteRepositoryProvider = RemoteRepository_Factory.create(provideMobileLectoriyProvider, provideClientTokenProvider);
    this.provideRemoteProvider = DataModule_ProvideRemoteFactory.create(builder.dataModule, remoteRepositoryProvider);
    this.provideObjectsStoreProvider = DataModule_ProvideObjectsStoreFactory.create(builder.dataModule, provideLectoriyDBProvider);
    // The meta info store and the local meta info provider on the next line take the same scoped
    // preferences and database instances as inputs.
    this.provideMetaInfoStoreProvider = DataModule_ProvideMetaInfoStoreFactory.create(builder.dataModule, providePreferencesProvider, provideLectoriyDBProvider);
    this.provideMetaInfoLocalProvider = DataModule_ProvideMetaInfoLocalProviderFactory.create(builder.dataModule, providePreferencesProvider, provideLectoriyDBProvider);
    this.connectInfoProvider = ConnectInfo_Factory.create(provideContextProvider);
    // StatusMachine is unscoped and is used by both ObjectsCache and the meta info cache, so each
    // of them gets its own machine. Each machine is fed by the local meta info provider and a
    // fresh ConnectInfo.
    this.statusMachineProvider = StatusMachine_Factory.create(provideMetaInfoLocalProvider, connectInfoProvider);
    // ObjectsCache combines the local and remote providers, the objects store, the meta info store
    // and a status machine. It is reached only through provideCacheProvider, which is read only
    // when the repository is built.
    this.objectsCacheProvider = ObjectsCache_Factory.create(provideLocalProvider, provideRemoteProvider, provideObjectsStoreProvider, provideMetaInfoStoreProvider, statusMachineProvider);
    this.provideCacheProvider = DataModule_ProvideCacheFactory.create(builder.dataModule, objectsCacheProvider);
    // The main meta info source is built directly from RemoteRepository. It feeds the meta info
    // cache on the next line together with the local provider, the store and a status machine.
    this.provideMainMetaInfoProvider = DataModule_ProvideMainMetaInfoProviderFactory.create(builder.dataModule, remoteRepositoryProvider);
    this.provideMetaInfoCacheProvider = DataModule_ProvideMetaInfoCacheFactory.create(builder.dataModule, provideMetaInfoLocalProvider, provideMainMetaInfoProvider, provideMetaInfoStoreProvider, statusMachineProvider);
    // The repository is scoped, so the unscoped chain behind its cache arguments is resolved once,
    // when the first Repository is built. Later calls return that same object.
    this.provideRepositoryProvider = ScopedProvider.create(DataModule_ProvideRepositoryFactory.create(builder.dataModule, provideMobileLectoriyProvider, provideLectoriyDBProvider, providePaginationKeeperProvider, provideCacheProvider, provideMetaInfoCacheProvider));
    // One PermissionsManager exists per component. Both permission providers near the end of this
    // method are built from it, so the activity delegate and the resolver share it.
    this.permissionsManagerProvider = ScopedProvider.create(PermissionsManager_Factory.create(provideContextProvider));
    // Scoped, so every use case below except the download one wraps this single UseCaseImpl. It
    // combines the raw API, the client token and the repository.
    this.useCaseImplProvider = ScopedProvider.create(UseCaseImpl_Factory.create(provideMobileLectoriyProvider, provideClientTokenProvider, provideRepositoryProvider));
    this.provideCatalogTopUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideCatalogTopUseCaseFactory.create(useCaseImplProvider));
    this.provideObjectByGuidUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideObjectByGuidUseCaseFactory.create(useCaseImplProvider));
    // Unscoped, but it is reached only through LocalDownloadManager and DownloadDelegator into the
    // scoped download use case. In practice it is therefore requested once in this component.
    this.provideDownloadManagerProvider = DataModule_ProvideDownloadManagerFactory.create(builder.dataModule, provideContextProvider);
    this.localDownloadManagerProvider = LocalDownloadManager_Factory.create(provideDownloadManagerProvider);
    // DownloadDelegator pairs the shared repository with the local download manager, and the
    // download use case is its only consumer.
    this.downloadDelegatorProvider = DownloadDelegator_Factory.create(provideRepositoryProvider, localDownloadManagerProvider);
    this.provideDownloadLectureUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideDownloadLectureUseCaseFactory.create(downloadDelegatorProvider));
    this.provideObjectsListUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideObjectsListUseCaseFactory.create(useCaseImplProvider));
    this.provideFilterUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideFilterUseCaseFactory.create(useCaseImplProvider));
    this.provideFavoriteUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideFavoriteUseCaseFactory.create(useCaseImplProvider));
    this.provideSearchUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideSearchUseCaseFactory.create(useCaseImplProvider));
    this.provideByCategoryUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideByCategoryUseCaseFactory.create(useCaseImplProvider));
    this.provideBannerUseCaseProvider = ScopedProvider.create(UseCaseModule_ProvideBannerUseCaseFactory.create(useCaseImplProvider));
    // Each screen analytics object wraps the same aggregated Analytics. Events from search,
    // drawer, lists, object page and lecture therefore all go through the one tracker pair built
    // above.
    this.provideSearchAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideSearchAnalyticsFactory.create(provideAnalyticsProvider));
    this.provideNavDrawerAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideNavDrawerAnalyticsFactory.create(provideAnalyticsProvider));
    this.provideObjectsListAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideObjectsListAnalyticsFactory.create(provideAnalyticsProvider));
    this.provideObjectPageAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideObjectPageAnalyticsFactory.create(provideAnalyticsProvider));
    this.provideLectureAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideLectureAnalyticsFactory.create(provideAnalyticsProvider));
    // This tracker is built from the Application and preferences, apart from the aggregated
    // Analytics. The two survey providers below reuse it, and MainActivity's injector takes it
    // directly.
    this.provideMixpanelAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideMixpanelAnalyticsFactory.create(provideApplicationContextProvider, providePreferencesProvider));
    this.provideVideoPlayerUXSurveyProvider = ScopedProvider.create(AnalyticsModule_ProvideVideoPlayerUXSurveyFactory.create(provideMixpanelAnalyticsProvider, providePreferencesProvider));
    this.provideMixpanelSurveyProvider = ScopedProvider.create(AnalyticsModule_ProvideMixpanelSurveyFactory.create(provideMixpanelAnalyticsProvider, providePreferencesProvider));
    this.provideActivityPermissionsDelegateProvider = ScopedProvider.create(PermissionsModule_ProvideActivityPermissionsDelegateFactory.create(builder.permissionsModule, permissionsManagerProvider));
    // The player controller depends only on PlayerModule. Because it is scoped, the same
    // controller reaches LectureActivity, the YouTube player controller and PlayerService.
    this.playerControllerProvider = ScopedProvider.create(PlayerModule_PlayerControllerFactory.create(builder.playerModule));
    this.providePermissionsResolverProvider = ScopedProvider.create(PermissionsModule_ProvidePermissionsResolverFactory.create(builder.permissionsModule, permissionsManagerProvider));
  }

  @Override
  public void inject(LectoriyApplication app) {
    // Fills the application's injected members with the scoped preferences and the aggregated
    // Analytics. Calling it again sets the same instances.
    lectoriyApplicationMembersInjector.injectMembers(app);
  }

  @Override
  public Application getApplicationContext() {
    // Returns the scoped Application, the same instance on each call. Every accessor below follows
    // this pattern with its own scoped provider.
    return provideApplicationContextProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public String provideClientToken() {
    return provideClientTokenProvider.get();
  }

  @Override
  public MobileLectoriy provideMobileLectoriy() {
    return provideMobileLectoriyProvider.get();
  }

  @Override
  public Repository provideRepository() {
    return provideRepositoryProvider.get();
  }

  @Override
  public Preferences providePreferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public PermissionsManager providePermissionsProvider() {
    // Returns the scoped PermissionsManager, the same one behind the activity permissions delegate
    // and the permissions resolver.
    return permissionsManagerProvider.get();
  }

  @Override
  public CatalogTopUseCase provideCatalogTopUseCase() {
    return provideCatalogTopUseCaseProvider.get();
  }

  @Override
  public ObjectByGuidUseCase provideObjectByGuidUseCase() {
    return provideObjectByGuidUseCaseProvider.get();
  }

  @Override
  public DownloadObjectUseCase provideDownloadLectureUseCase() {
    // Unlike the other use case accessors, this one resolves through DownloadDelegator rather than
    // UseCaseImpl.
    return provideDownloadLectureUseCaseProvider.get();
  }

  @Override
  public ObjectsListUseCase provideObjectsListUseCase() {
    return provideObjectsListUseCaseProvider.get();
  }

  @Override
  public FilterUseCase provideFilterUseCase() {
    return provideFilterUseCaseProvider.get();
  }

  @Override
  public FavoriteUseCase provideFavoriteUseCase() {
    return provideFavoriteUseCaseProvider.get();
  }

  @Override
  public SearchUseCase provideSearchUseCase() {
    return provideSearchUseCaseProvider.get();
  }

  @Override
  public ByCategoryUseCase provideByCategoryUseCase() {
    return provideByCategoryUseCaseProvider.get();
  }

  @Override
  public BannerUseCase provideBannerUseCase() {
    return provideBannerUseCaseProvider.get();
  }

  @Override
  public SearchAnalytics provideSearchAnalytics() {
    return provideSearchAnalyticsProvider.get();
  }

  @Override
  public NavDrawerAnalytics provideNavDrawerAnalytics() {
    return provideNavDrawerAnalyticsProvider.get();
  }

  @Override
  public ObjectsListAnalytics provideObjectsListAnalytics() {
    return provideObjectsListAnalyticsProvider.get();
  }

  @Override
  public ObjectPageAnalytics provideObjectPageAnalytics() {
    return provideObjectPageAnalyticsProvider.get();
  }

  @Override
  public LectureAnalytics provideLectureAnalytics() {
    return provideLectureAnalyticsProvider.get();
  }

  @Override
  public VideoPlayerUXSurvey provideVideoPlayerUXSurvey() {
    return provideVideoPlayerUXSurveyProvider.get();
  }

  @Override
  public MixpanelSurvey provideMixpanelSurvey() {
    return provideMixpanelSurveyProvider.get();
  }

  @Override
  public BaseActivityComponent getBaseActivityComponent(BaseActivityModule baseActivityModule) {
    // Each call creates a new subcomponent with its own scoped lifecycle controller and activity
    // context provider. A caller must keep and reuse the returned instance to get the same
    // per-activity objects, while the app-wide providers stay shared.
    return new BaseActivityComponentImpl(baseActivityModule);
  }

  @Override
  public PlayerServiceComponent getPlayerServiceComponent() {
    // Returns a new instance per call. It caches nothing of its own, so separate instances inject
    // the same shared objects.
    return new PlayerServiceComponentImpl();
  }

  /**
   * Collects module instances for build(). The setters return this for chaining and reject null
   * through Preconditions.checkNotNull.
   */
  public static final class Builder {
    private DataModule dataModule;
    private AppModule appModule;
    private PermissionsModule permissionsModule;
    private PlayerModule playerModule;

    private Builder() {
    }

    /**
     * DataModule, PermissionsModule and PlayerModule fall back to default instances. AppModule has
     * no default, and building without it throws IllegalStateException naming AppModule's class.
     */
    public AppComponent build() {
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Required before build(). A null argument throws NullPointerException here rather than later.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // Only the null check runs and the module is dropped. The ApiModule factories used in
      // initialize are created without a module instance.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder useCaseModule(UseCaseModule useCaseModule) {
      // The UseCaseModule factories in initialize take no module instance, so the argument is
      // checked and then discarded.
      Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      // As with the other dropped modules, the AnalyticsModule factories in initialize are created
      // without an instance.
      Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Replaces the default PermissionsModule. Both permission providers in initialize read this
     * instance.
     */
    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    /**
     * Replaces the default PlayerModule, which supplies the shared player controller.
     */
    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }
  }

  /**
   * Per-activity layer. It holds providers scoped to one BaseActivityModule and creates the three
   * screen components, which read these providers and the outer component's through qualified
   * this.
   */
  private final class BaseActivityComponentImpl implements BaseActivityComponent {
    private Provider<LifecyclePresentersController> provideLifecyclePresentersControllerProvider;
    private Provider<ActivityContextProvider> provideActivityContextProvider;
    private final BaseActivityModule baseActivityModule;

    private BaseActivityComponentImpl(BaseActivityModule baseActivityModule) {
      // Checked before initialize runs, so the factories created there never capture a null
      // module.
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      initialize();
    }

    private void initialize() {

      // Scoped to this instance, so every presenter in the screen components built from it shares
      // one lifecycle controller.
      this.provideLifecyclePresentersControllerProvider = ScopedProvider.create(BaseActivityModule_ProvideLifecyclePresentersControllerFactory.create(baseActivityModule));
      this.provideActivityContextProvider = ScopedProvider.create(BaseActivityModule_ProvideActivityContextProviderFactory.create(baseActivityModule));
    }

    /**
     * Each call returns a new screen component with its own scoped presenter. It still uses this
     * instance's lifecycle controller and activity context provider.
     */
    @Override
    public MainActivityComponent getMainActivityComponent(MainActivityPresenterModule mainActivityPresenterModule) {
      return new MainActivityComponentImpl(mainActivityPresenterModule);
    }

    @Override
    public LectureActivityComponent getLectureActivityComponent(PlayerViewModule playerViewModule) {
      return new LectureActivityComponentImpl(playerViewModule);
    }

    @Override
    public YouTubeActivityComponent getYouTubeActivityComponent(YouTubeActivityModule youTubeActivityModule) {
      return new YouTubeActivityComponentImpl(youTubeActivityModule);
    }

    /**
     * Wires MainActivity from a permissions request handler, the scoped main presenter, and the
     * app-wide analytics and permissions delegate, all combined into one members injector.
     */
    private final class MainActivityComponentImpl implements MainActivityComponent {
      private Provider<ActivityPermissionsRequestHandler> activityPermissionsRequestHandlerProvider;
      private Provider<MainActivityPresenter> provideMainActivityPresenterProvider;
      private MembersInjector<MainActivity> mainActivityMembersInjector;
      private final MainActivityPresenterModule mainActivityPresenterModule;

      private MainActivityComponentImpl(MainActivityPresenterModule mainActivityPresenterModule) {
        this.mainActivityPresenterModule = Preconditions.checkNotNull(mainActivityPresenterModule);
        initialize();
      }

      private void initialize() {

        // The no-op members injector means the handler receives everything through its factory. It
        // is unscoped, so each injection gets a new handler built on the shared lifecycle
        // controller, activity context provider and permissions delegate.
        this.activityPermissionsRequestHandlerProvider = ActivityPermissionsRequestHandler_Factory.create(MembersInjectors.<ActivityPermissionsRequestHandler>noOp(), BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, BaseActivityComponentImpl.this.provideActivityContextProvider, DaggerAppComponent.this.provideActivityPermissionsDelegateProvider);
        // Scoped per MainActivityComponentImpl. It is built from the module, the lifecycle
        // controller and the shared object-by-GUID use case.
        this.provideMainActivityPresenterProvider = ScopedProvider.create(MainActivityPresenterModule_ProvideMainActivityPresenterFactory.create(mainActivityPresenterModule, BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, DaggerAppComponent.this.provideObjectByGuidUseCaseProvider));
        // Each provider is read when injection runs. A MainActivity therefore gets the app-wide
        // analytics objects, including the separate tracker, plus this component's single
        // presenter.
        this.mainActivityMembersInjector = MainActivity_MembersInjector.create(DaggerAppComponent.this.provideNavDrawerAnalyticsProvider, activityPermissionsRequestHandlerProvider, DaggerAppComponent.this.provideActivityPermissionsDelegateProvider, DaggerAppComponent.this.provideSearchAnalyticsProvider, DaggerAppComponent.this.provideObjectsListAnalyticsProvider, DaggerAppComponent.this.provideObjectPageAnalyticsProvider, DaggerAppComponent.this.provideMixpanelAnalyticsProvider, provideMainActivityPresenterProvider);
      }

      @Override
      public void inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
      }
    }

    /**
     * Wires LectureActivity with a player presenter, URI handling, and the download, attachment
     * and favorite button presenters. These sit on top of the app-wide analytics, survey and
     * player controller.
     */
    private final class LectureActivityComponentImpl implements LectureActivityComponent {
      private Provider<ActivityPermissionsRequestHandler> activityPermissionsRequestHandlerProvider;
      private Provider<PlayerPresenter> providePlayerPresenterProvider;
      private Provider<LectureActivity.LectureUriUpdater> lectureUriUpdaterProvider;
      private Provider<LectureActivity.UriPermissionsController> uriPermissionsControllerProvider;
      private Provider<LectureActivity.LectureUriProvider> lectureUriProvider;
      private Provider<DownloadButtonPresenter> downloadButtonPresenterProvider;
      private Provider<ru.velbeno.mlectoriy.ui.base.presenters.ObjectsProvider> objectsProvider;
      private Provider<AttachmentViewer> attachmentViewerProvider;
      private Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider;
      private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;
      private MembersInjector<LectureActivity> lectureActivityMembersInjector;
      private final PlayerViewModule playerViewModule;

      private LectureActivityComponentImpl(PlayerViewModule playerViewModule) {
        this.playerViewModule = Preconditions.checkNotNull(playerViewModule);
        initialize();
      }

      private void initialize() {

        this.activityPermissionsRequestHandlerProvider = ActivityPermissionsRequestHandler_Factory.create(MembersInjectors.<ActivityPermissionsRequestHandler>noOp(), BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, BaseActivityComponentImpl.this.provideActivityContextProvider, DaggerAppComponent.this.provideActivityPermissionsDelegateProvider);
        // Scoped per component. It is built from the module, the lifecycle controller, and the
        // shared object-by-GUID and banner use cases.
        this.providePlayerPresenterProvider = ScopedProvider.create(PlayerViewModule_ProvidePlayerPresenterFactory.create(playerViewModule, BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, DaggerAppComponent.this.provideObjectByGuidUseCaseProvider, DaggerAppComponent.this.provideBannerUseCaseProvider));
        // The URI updater and the URI permissions controller are unscoped and filled by their
        // factories only. Both tie into the shared lifecycle controller; the first also gets the
        // download use case, the second the permissions resolver and Context.
        this.lectureUriUpdaterProvider = LectureActivity$LectureUriUpdater_Factory.create(MembersInjectors.<LectureActivity.LectureUriUpdater>noOp(), DaggerAppComponent.this.provideDownloadLectureUseCaseProvider, BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider);
        this.uriPermissionsControllerProvider = LectureActivity$UriPermissionsController_Factory.create(MembersInjectors.<LectureActivity.UriPermissionsController>noOp(), DaggerAppComponent.this.providePermissionsResolverProvider, BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, DaggerAppComponent.this.provideContextProvider);
        // Built from the two providers above. Since they are unscoped, each new LectureUriProvider
        // receives its own updater and permissions controller.
        this.lectureUriProvider = LectureActivity$LectureUriProvider_Factory.create(lectureUriUpdaterProvider, uriPermissionsControllerProvider);
        // Unscoped, so each injection builds a new download button presenter around the shared
        // download use case.
        this.downloadButtonPresenterProvider = DownloadButtonPresenter_Factory.create(DaggerAppComponent.this.provideDownloadLectureUseCaseProvider);
        // This ObjectsProvider is the presenter-layer class of that name, fully qualified to keep
        // it apart from the data-layer ObjectsProvider imported above. It reads the shared
        // objects-list use case.
        this.objectsProvider = ObjectsProvider_Factory.create(MembersInjectors.<ru.velbeno.mlectoriy.ui.base.presenters.ObjectsProvider>noOp(), BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, DaggerAppComponent.this.provideObjectsListUseCaseProvider);
        // Scoped per component, so the attachment viewer built from the activity context provider
        // is reused by each attachment presenter made here.
        this.attachmentViewerProvider = ScopedProvider.create(AttachmentViewer_Factory.create(BaseActivityComponentImpl.this.provideActivityContextProvider));
        // The attachment presenter combines the lifecycle controller, the objects provider, the
        // download use case, the permissions resolver, the viewer and the lecture analytics. It is
        // unscoped, so each get() builds a new one.
        this.attachmentButtonPresenterProvider = AttachmentButtonPresenter_Factory.create(MembersInjectors.<AttachmentButtonPresenter>noOp(), BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, objectsProvider, DaggerAppComponent.this.provideDownloadLectureUseCaseProvider, DaggerAppComponent.this.providePermissionsResolverProvider, attachmentViewerProvider, DaggerAppComponent.this.provideLectureAnalyticsProvider);
        this.favoriteButtonPresenterProvider = FavoriteButtonPresenter_Factory.create(DaggerAppComponent.this.provideFavoriteUseCaseProvider);
        // Gathers eleven providers. The activity receives the shared player controller together
        // with this component's scoped player presenter.
        this.lectureActivityMembersInjector = LectureActivity_MembersInjector.create(DaggerAppComponent.this.provideNavDrawerAnalyticsProvider, activityPermissionsRequestHandlerProvider, DaggerAppComponent.this.provideActivityPermissionsDelegateProvider, DaggerAppComponent.this.playerControllerProvider, providePlayerPresenterProvider, DaggerAppComponent.this.provideLectureAnalyticsProvider, DaggerAppComponent.this.provideVideoPlayerUXSurveyProvider, lectureUriProvider, downloadButtonPresenterProvider, attachmentButtonPresenterProvider, favoriteButtonPresenterProvider);
      }

      @Override
      public void inject(LectureActivity lectureActivity) {
        lectureActivityMembersInjector.injectMembers(lectureActivity);
      }
    }

    /**
     * Wires YouTubeLectureActivity with the same attachment and favorite setup as the lecture
     * screen, plus a scoped YouTube presenter and a YouTube player controller. It has no download
     * button presenter or URI providers.
     */
    private final class YouTubeActivityComponentImpl implements YouTubeActivityComponent {
      private Provider<ActivityPermissionsRequestHandler> activityPermissionsRequestHandlerProvider;
      private Provider<ru.velbeno.mlectoriy.ui.base.presenters.ObjectsProvider> objectsProvider;
      private Provider<AttachmentViewer> attachmentViewerProvider;
      private Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider;
      private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;
      private Provider<YouTubeLecturePresenter> provideYouTubeLecturePresenterProvider;
      private Provider<YouTubePlayerController> provideYouTubePlayerControllerProvider;
      private MembersInjector<YouTubeLectureActivity> youTubeLectureActivityMembersInjector;
      private final YouTubeActivityModule youTubeActivityModule;

      private YouTubeActivityComponentImpl(YouTubeActivityModule youTubeActivityModule) {
        this.youTubeActivityModule = Preconditions.checkNotNull(youTubeActivityModule);
        initialize();
      }

      private void initialize() {

        this.activityPermissionsRequestHandlerProvider = ActivityPermissionsRequestHandler_Factory.create(MembersInjectors.<ActivityPermissionsRequestHandler>noOp(), BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, BaseActivityComponentImpl.this.provideActivityContextProvider, DaggerAppComponent.this.provideActivityPermissionsDelegateProvider);
        // Same construction as in LectureActivityComponentImpl, but these providers belong to this
        // component, so the scoped attachment viewer is not shared between the two screens.
        this.objectsProvider = ObjectsProvider_Factory.create(MembersInjectors.<ru.velbeno.mlectoriy.ui.base.presenters.ObjectsProvider>noOp(), BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, DaggerAppComponent.this.provideObjectsListUseCaseProvider);
        this.attachmentViewerProvider = ScopedProvider.create(AttachmentViewer_Factory.create(BaseActivityComponentImpl.this.provideActivityContextProvider));
        this.attachmentButtonPresenterProvider = AttachmentButtonPresenter_Factory.create(MembersInjectors.<AttachmentButtonPresenter>noOp(), BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, objectsProvider, DaggerAppComponent.this.provideDownloadLectureUseCaseProvider, DaggerAppComponent.this.providePermissionsResolverProvider, attachmentViewerProvider, DaggerAppComponent.this.provideLectureAnalyticsProvider);
        this.favoriteButtonPresenterProvider = FavoriteButtonPresenter_Factory.create(DaggerAppComponent.this.provideFavoriteUseCaseProvider);
        this.provideYouTubeLecturePresenterProvider = ScopedProvider.create(YouTubeActivityModule_ProvideYouTubeLecturePresenterFactory.create(youTubeActivityModule, DaggerAppComponent.this.provideBannerUseCaseProvider, BaseActivityComponentImpl.this.provideLifecyclePresentersControllerProvider, DaggerAppComponent.this.provideObjectByGuidUseCaseProvider));
        // Scoped per component. It wraps the app-wide player controller, so PlayerService and this
        // screen work with the same underlying controller.
        this.provideYouTubePlayerControllerProvider = ScopedProvider.create(YouTubeActivityModule_ProvideYouTubePlayerControllerFactory.create(youTubeActivityModule, DaggerAppComponent.this.playerControllerProvider));
        // Seven providers. Unlike the lecture screen, this one does not inject the raw player
        // controller, only the YouTube wrapper.
        this.youTubeLectureActivityMembersInjector = YouTubeLectureActivity_MembersInjector.create(DaggerAppComponent.this.provideNavDrawerAnalyticsProvider, activityPermissionsRequestHandlerProvider, DaggerAppComponent.this.provideActivityPermissionsDelegateProvider, attachmentButtonPresenterProvider, favoriteButtonPresenterProvider, provideYouTubeLecturePresenterProvider, provideYouTubePlayerControllerProvider);
      }

      @Override
      public void inject(YouTubeLectureActivity youTubeLectureActivity) {
        youTubeLectureActivityMembersInjector.injectMembers(youTubeLectureActivity);
      }
    }
  }

  /**
   * Injects PlayerService with the shared player controller and the object-by-GUID use case,
   * adding no providers of its own.
   */
  private final class PlayerServiceComponentImpl implements PlayerServiceComponent {
    private MembersInjector<PlayerService> playerServiceMembersInjector;

    private PlayerServiceComponentImpl() {
      initialize();
    }

    private void initialize() {

      this.playerServiceMembersInjector = PlayerService_MembersInjector.create(DaggerAppComponent.this.playerControllerProvider, DaggerAppComponent.this.provideObjectByGuidUseCaseProvider);
    }

    @Override
    public void inject(PlayerService playerService) {
      playerServiceMembersInjector.injectMembers(playerService);
    }
  }
}
