/*
 * Wires the fragment-level dependency graph: the Builder collects a BaseFragmentModule and an
 * AppComponent, and build() checks both before constructing the component. The component's
 * initialize step then creates one Provider per dependency. Use cases, analytics and the survey
 * object are fetched from the AppComponent on every get() and rejected if null. The lifecycle
 * presenters controller and activity context provider are wrapped in ScopedProvider, so one
 * component instance reuses a single value of each. Fragments receive their fields through the
 * inject methods. Six factory methods return inner subcomponents that reuse these outer providers
 * and add their own scoped presenter provider.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.MixpanelSurvey;
import ru.velbeno.mlectoriy.di.modules.BaseFragmentModule;
import ru.velbeno.mlectoriy.di.modules.BaseFragmentModule_ProvideActivityContextProviderFactory;
import ru.velbeno.mlectoriy.di.modules.BaseFragmentModule_ProvideLifecyclePresentersControllerFactory;
import ru.velbeno.mlectoriy.di.modules.CatalogViewModule;
import ru.velbeno.mlectoriy.di.modules.CatalogViewModule_ProvideCatalogPresenterFactory;
import ru.velbeno.mlectoriy.di.modules.FilterViewModule;
import ru.velbeno.mlectoriy.di.modules.FilterViewModule_ProvideFilterPresenterFactory;
import ru.velbeno.mlectoriy.di.modules.LectureDescriptionModule;
import ru.velbeno.mlectoriy.di.modules.LectureDescriptionModule_ProvideLectureDescriptionPresenterFactory;
import ru.velbeno.mlectoriy.di.modules.NavDrawerModule;
import ru.velbeno.mlectoriy.di.modules.NavDrawerModule_ProvideNavigationPanelPresenterFactory;
import ru.velbeno.mlectoriy.di.modules.ObjectsListViewModule;
import ru.velbeno.mlectoriy.di.modules.ObjectsListViewModule_ProvideObjectsListPresenterFactory;
import ru.velbeno.mlectoriy.di.modules.SearchViewModule;
import ru.velbeno.mlectoriy.di.modules.SearchViewModule_ProvideSearchViewPresenterFactory;
import ru.velbeno.mlectoriy.ui.about.AboutFragment;
import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.CatalogPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.DescriptionButtonPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.DescriptionButtonPresenter_Factory;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FavButtonPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FavButtonPresenter_Factory;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FilterPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.ObjectsListPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.SearchViewPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.CatalogFragment;
import ru.velbeno.mlectoriy.ui.catalog.views.CatalogFragment_MembersInjector;
import ru.velbeno.mlectoriy.ui.catalog.views.FilterFragment;
import ru.velbeno.mlectoriy.ui.catalog.views.FilterFragment_MembersInjector;
import ru.velbeno.mlectoriy.ui.catalog.views.ObjectsListFragment;
import ru.velbeno.mlectoriy.ui.catalog.views.ObjectsListFragment_MembersInjector;
import ru.velbeno.mlectoriy.ui.catalog.views.SearchFragment;
import ru.velbeno.mlectoriy.ui.catalog.views.SearchFragment_MembersInjector;
import ru.velbeno.mlectoriy.ui.downloads.DownloadsFragment;
import ru.velbeno.mlectoriy.ui.downloads.DownloadsFragment_MembersInjector;
import ru.velbeno.mlectoriy.ui.favorites.view.FavoritesFragment;
import ru.velbeno.mlectoriy.ui.favorites.view.FavoritesFragment_MembersInjector;
import ru.velbeno.mlectoriy.ui.lecture.actions.presenter.LectureDescriptionPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.views.LectureDescriptionFragment;
import ru.velbeno.mlectoriy.ui.lecture.actions.views.LectureDescriptionFragment_MembersInjector;
import ru.velbeno.mlectoriy.ui.navigation.NavigationDrawerFragment;
import ru.velbeno.mlectoriy.ui.navigation.NavigationDrawerFragment_MembersInjector;
import ru.velbeno.mlectoriy.ui.navigation.NavigationPanelPresenter;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ByCategoryUseCase;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.usecase.FilterUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;
import ru.velbeno.mlectoriy.usecase.SearchUseCase;

public final class DaggerBaseFragmentComponent implements BaseFragmentComponent {
  /**
   * Scoped once in initialize and passed into every subcomponent's presenter factory, so all
   * presenters built from one component instance share the same controller object.
   */
  private Provider<LifecyclePresentersController>
      provideLifecyclePresentersControllerProvider;

  /**
   * This field and the other use-case, analytics and survey providers below forward each get() to
   * the matching AppComponent method; nothing in this class caches what they return.
   */
  private Provider<BannerUseCase> provideBannerUseCaseProvider;

  private Provider<CatalogTopUseCase> provideCatalogTopUseCaseProvider;

  private Provider<ByCategoryUseCase> provideByCategoryUseCaseProvider;

  private Provider<ObjectsListUseCase> provideObjectsListUseCaseProvider;

  private Provider<FavoriteUseCase> provideFavoriteUseCaseProvider;

  private Provider<ObjectByGuidUseCase> provideObjectByGuidUseCaseProvider;

  /**
   * Built in initialize from the use-case providers and reused for every inject(DownloadsFragment)
   * call on this component.
   */
  private MembersInjector<DownloadsFragment> downloadsFragmentMembersInjector;

  private MembersInjector<FavoritesFragment> favoritesFragmentMembersInjector;

  /**
   * Scoped like the lifecycle controller, so the first value built from the BaseFragmentModule is
   * returned to every later caller; only the description button presenter in the catalog
   * subcomponent consumes it.
   */
  private Provider<ActivityContextProvider> provideActivityContextProvider;

  private Provider<MixpanelSurvey> provideMixpanelSurveyProvider;

  private Provider<FilterUseCase> provideFilterUseCaseProvider;

  private Provider<LectureAnalytics> provideLectureAnalyticsProvider;

  private Provider<NavDrawerAnalytics> provideNavDrawerAnalyticsProvider;

  private Provider<ObjectsListAnalytics> provideObjectsListAnalyticsProvider;

  private Provider<SearchUseCase> provideSearchUseCaseProvider;

  private Provider<SearchAnalytics> provideSearchAnalyticsProvider;

  /**
   * Private so instances come only from Builder.build(), which has already rejected missing
   * modules; the assert is checked only when the JVM runs with assertions enabled.
   */
  private DaggerBaseFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts a fresh Builder; both baseFragmentModule and appComponent must be set before build()
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each MembersInjector is created after the providers it takes, because it
   * captures the field values at creation time and would otherwise hold null. Subcomponents read
   * these fields later, which is valid because the constructor runs this method before the
   * instance escapes.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideObjectsListUseCaseProvider =
        new Factory<ObjectsListUseCase>() {
          // Copies the builder's AppComponent into the anonymous provider when it is created, so
          // reusing the Builder with a different AppComponent afterwards does not change this
          // component's wiring.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObjectsListUseCase get() {
            // Preconditions.checkNotNull throws NullPointerException with this message if the
            // AppComponent method returns null, so a null use case fails here instead of inside a
            // presenter.
            return Preconditions.checkNotNull(
                appComponent.provideObjectsListUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Depends on provideObjectsListUseCaseProvider having just been assigned above; moving this
    // line earlier would capture a null provider.
    this.downloadsFragmentMembersInjector =
        DownloadsFragment_MembersInjector.create(provideObjectsListUseCaseProvider);
    this.provideFavoriteUseCaseProvider =
        new Factory<FavoriteUseCase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FavoriteUseCase get() {
            return Preconditions.checkNotNull(
                appComponent.provideFavoriteUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same ordering rule as the downloads injector: the favorite use-case provider must exist
    // first.
    this.favoritesFragmentMembersInjector =
        FavoritesFragment_MembersInjector.create(provideFavoriteUseCaseProvider);
    // ScopedProvider keeps the first controller created by the module factory and returns it on
    // every later get(), for the lifetime of this component.
    this.provideLifecyclePresentersControllerProvider =
        ScopedProvider.create(
            BaseFragmentModule_ProvideLifecyclePresentersControllerFactory.create(
                builder.baseFragmentModule));
    this.provideCatalogTopUseCaseProvider =
        new Factory<CatalogTopUseCase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CatalogTopUseCase get() {
            return Preconditions.checkNotNull(
                appComponent.provideCatalogTopUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideByCategoryUseCaseProvider =
        new Factory<ByCategoryUseCase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ByCategoryUseCase get() {
            return Preconditions.checkNotNull(
                appComponent.provideByCategoryUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideObjectByGuidUseCaseProvider =
        new Factory<ObjectByGuidUseCase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObjectByGuidUseCase get() {
            return Preconditions.checkNotNull(
                appComponent.provideObjectByGuidUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideBannerUseCaseProvider =
        new Factory<BannerUseCase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BannerUseCase get() {
            return Preconditions.checkNotNull(
                appComponent.provideBannerUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Scoped for the same reason as the lifecycle controller: repeated injections receive one
    // shared ActivityContextProvider per component instance.
    this.provideActivityContextProvider =
        ScopedProvider.create(
            BaseFragmentModule_ProvideActivityContextProviderFactory.create(
                builder.baseFragmentModule));
    // The survey object comes only from the AppComponent and is handed to CatalogFragment through
    // its members injector.
    this.provideMixpanelSurveyProvider =
        new Factory<MixpanelSurvey>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MixpanelSurvey get() {
            return Preconditions.checkNotNull(
                appComponent.provideMixpanelSurvey(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideFilterUseCaseProvider =
        new Factory<FilterUseCase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FilterUseCase get() {
            return Preconditions.checkNotNull(
                appComponent.provideFilterUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideLectureAnalyticsProvider =
        new Factory<LectureAnalytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LectureAnalytics get() {
            return Preconditions.checkNotNull(
                appComponent.provideLectureAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideNavDrawerAnalyticsProvider =
        new Factory<NavDrawerAnalytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NavDrawerAnalytics get() {
            return Preconditions.checkNotNull(
                appComponent.provideNavDrawerAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideObjectsListAnalyticsProvider =
        new Factory<ObjectsListAnalytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObjectsListAnalytics get() {
            return Preconditions.checkNotNull(
                appComponent.provideObjectsListAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Used only by the search subcomponent's presenter factory.
    this.provideSearchUseCaseProvider =
        new Factory<SearchUseCase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SearchUseCase get() {
            return Preconditions.checkNotNull(
                appComponent.provideSearchUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Passed both to the search presenter factory and to SearchFragment's injector; each get()
    // asks the AppComponent again.
    this.provideSearchAnalyticsProvider =
        new Factory<SearchAnalytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SearchAnalytics get() {
            return Preconditions.checkNotNull(
                appComponent.provideSearchAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  /**
   * Fills the fragment's injectable fields from the objects-list use-case provider; the fragment
   * must already exist, since this class never creates fragments.
   */
  @Override
  public void inject(DownloadsFragment downloadsFragment) {
    downloadsFragmentMembersInjector.injectMembers(downloadsFragment);
  }

  /**
   * AboutFragment has no injectable dependencies here, so a no-op injector is applied and the
   * fragment is left unchanged.
   */
  @Override
  public void inject(AboutFragment aboutFragment) {
    MembersInjectors.<AboutFragment>noOp().injectMembers(aboutFragment);
  }

  /**
   * Supplies the favorites fragment with the favorite use case through the injector built in
   * initialize.
   */
  @Override
  public void inject(FavoritesFragment favoritesFragment) {
    favoritesFragmentMembersInjector.injectMembers(favoritesFragment);
  }

  /**
   * Every call returns a new subcomponent with its own scoped presenter provider. For example, two
   * calls yield two different CatalogPresenter instances, yet both share this component's single
   * lifecycle controller. A null module throws NullPointerException in the subcomponent
   * constructor.
   */
  @Override
  public CatalogFragmentComponent getCatalogFragmentComponent(
      CatalogViewModule catalogViewModule) {
    return new CatalogFragmentComponentImpl(catalogViewModule);
  }

  /**
   * Like the other factory methods, this returns a new subcomponent each time, so FilterPresenter
   * scope is per returned object.
   */
  @Override
  public FilterFragmentComponent getFilterFragmentComponent(
      FilterViewModule filterViewModule) {
    return new FilterFragmentComponentImpl(filterViewModule);
  }

  /**
   * A new LectureDescription subcomponent per call; its presenter is cached only within that
   * returned instance.
   */
  @Override
  public LectureDescriptionFragmentComponent getLectureDescriptionFragmentComponent(
      LectureDescriptionModule lectureDescriptionModule) {
    return new LectureDescriptionFragmentComponentImpl(lectureDescriptionModule);
  }

  /**
   * A new navigation drawer subcomponent per call, sharing the outer controller and catalog-top
   * use case.
   */
  @Override
  public NavigationDrawerFragmentComponent getNavigationDrawerFragmentComponent(
      NavDrawerModule navDrawerModule) {
    return new NavigationDrawerFragmentComponentImpl(navDrawerModule);
  }

  /**
   * The parameter name differs from the module type but is used directly as the
   * ObjectsListViewModule for the new subcomponent.
   */
  @Override
  public ObjectsListFragmentComponent getObjectsListFragmentComponent(
      ObjectsListViewModule objectPageModule) {
    return new ObjectsListFragmentComponentImpl(objectPageModule);
  }

  /**
   * A new search subcomponent per call; the returned object owns the scoped SearchViewPresenter.
   */
  @Override
  public SearchFragmentComponent getSearchFragmentComponent(SearchViewModule searchViewModule) {
    return new SearchFragmentComponentImpl(searchViewModule);
  }

  /**
   * Non-static inner class, so it reads the enclosing component's provider fields directly; it
   * cannot outlive or be created without a DaggerBaseFragmentComponent.
   */
  private final class CatalogFragmentComponentImpl implements CatalogFragmentComponent {
    private Provider<CatalogPresenter> provideCatalogPresenterProvider;

    private Provider<FavButtonPresenter> favButtonPresenterProvider;

    private Provider<DescriptionButtonPresenter> descriptionButtonPresenterProvider;

    /**
     * Holds the injector that fills CatalogFragment with the presenter, both button presenters and
     * the survey object.
     */
    private MembersInjector<CatalogFragment> catalogFragmentMembersInjector;

    private final CatalogViewModule catalogViewModule;

    private CatalogFragmentComponentImpl(CatalogViewModule catalogViewModule) {
      // Rejects a null module before initialize uses it, so the presenter factory never receives
      // null.
      this.catalogViewModule = Preconditions.checkNotNull(catalogViewModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The catalog presenter factory receives the module, the shared controller and five use-case
      // providers, and ScopedProvider caches the resulting presenter for this subcomponent only.
      this.provideCatalogPresenterProvider =
          ScopedProvider.create(
              CatalogViewModule_ProvideCatalogPresenterFactory.create(
                  catalogViewModule,
                  provideLifecyclePresentersControllerProvider,
                  provideCatalogTopUseCaseProvider,
                  provideByCategoryUseCaseProvider,
                  provideObjectsListUseCaseProvider,
                  provideObjectByGuidUseCaseProvider,
                  provideBannerUseCaseProvider));
      // Not wrapped in ScopedProvider, so nothing in this class caches the result; the no-op
      // injector means no field injection happens after construction.
      this.favButtonPresenterProvider =
          FavButtonPresenter_Factory.create(
              MembersInjectors.<FavButtonPresenter>noOp(),
              provideLifecyclePresentersControllerProvider,
              provideFavoriteUseCaseProvider,
              provideObjectByGuidUseCaseProvider);
      // The outer activity context provider is referenced with an explicit outer-class qualifier;
      // it resolves to the same scoped field assigned in the outer initialize.
      this.descriptionButtonPresenterProvider =
          DescriptionButtonPresenter_Factory.create(
              MembersInjectors.<DescriptionButtonPresenter>noOp(),
              provideLifecyclePresentersControllerProvider,
              provideObjectByGuidUseCaseProvider,
              DaggerBaseFragmentComponent.this.provideActivityContextProvider);
      // Because the injector and getCatalogPresenter share the same scoped provider, the
      // fragment's injected presenter is the same object that getCatalogPresenter returns on this
      // subcomponent.
      this.catalogFragmentMembersInjector =
          CatalogFragment_MembersInjector.create(
              provideCatalogPresenterProvider,
              favButtonPresenterProvider,
              descriptionButtonPresenterProvider,
              provideMixpanelSurveyProvider);
    }

    @Override
    public void inject(CatalogFragment catalogFragment) {
      catalogFragmentMembersInjector.injectMembers(catalogFragment);
    }

    /**
     * The first call, whether here or during inject, builds the presenter; later calls return that
     * cached instance.
     */
    @Override
    public CatalogPresenter getCatalogPresenter() {
      return provideCatalogPresenterProvider.get();
    }
  }

  /**
   * Scopes one ObjectsListPresenter per subcomponent instance and injects it, with objects-list
   * analytics, into ObjectsListFragment.
   */
  private final class ObjectsListFragmentComponentImpl implements ObjectsListFragmentComponent {
    private Provider<ObjectsListPresenter> provideObjectsListPresenterProvider;

    private MembersInjector<ObjectsListFragment> objectsListFragmentMembersInjector;

    private final ObjectsListViewModule objectsListViewModule;

    private ObjectsListFragmentComponentImpl(ObjectsListViewModule objectsListViewModule) {
      this.objectsListViewModule = Preconditions.checkNotNull(objectsListViewModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The presenter is built from the module, the shared controller and the objects-list use
      // case, and it is cached after the first get().
      this.provideObjectsListPresenterProvider =
          ScopedProvider.create(
              ObjectsListViewModule_ProvideObjectsListPresenterFactory.create(
                  objectsListViewModule,
                  provideLifecyclePresentersControllerProvider,
                  provideObjectsListUseCaseProvider));
      this.objectsListFragmentMembersInjector =
          ObjectsListFragment_MembersInjector.create(
              provideObjectsListPresenterProvider, provideObjectsListAnalyticsProvider);
    }

    @Override
    public void inject(ObjectsListFragment objectsListFragment) {
      objectsListFragmentMembersInjector.injectMembers(objectsListFragment);
    }

    /**
     * Despite its name, this returns the scoped ObjectsListPresenter, the same instance injected
     * into the fragment.
     */
    @Override
    public ObjectsListPresenter getObjectPagePresenter() {
      return provideObjectsListPresenterProvider.get();
    }
  }

  /**
   * Scopes one LectureDescriptionPresenter per subcomponent instance, built with the objects-list
   * use case and lecture analytics.
   */
  private final class LectureDescriptionFragmentComponentImpl
      implements LectureDescriptionFragmentComponent {
    private Provider<LectureDescriptionPresenter> provideLectureDescriptionPresenterProvider;

    private MembersInjector<LectureDescriptionFragment> lectureDescriptionFragmentMembersInjector;

    private final LectureDescriptionModule lectureDescriptionModule;

    private LectureDescriptionFragmentComponentImpl(
        LectureDescriptionModule lectureDescriptionModule) {
      this.lectureDescriptionModule = Preconditions.checkNotNull(lectureDescriptionModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideLectureDescriptionPresenterProvider =
          ScopedProvider.create(
              LectureDescriptionModule_ProvideLectureDescriptionPresenterFactory.create(
                  lectureDescriptionModule,
                  provideLifecyclePresentersControllerProvider,
                  provideObjectsListUseCaseProvider,
                  provideLectureAnalyticsProvider));
      // The fragment receives only the presenter here; the analytics provider reaches the fragment
      // solely through the presenter factory.
      this.lectureDescriptionFragmentMembersInjector =
          LectureDescriptionFragment_MembersInjector.create(
              provideLectureDescriptionPresenterProvider);
    }

    @Override
    public void inject(LectureDescriptionFragment lectureDescriptionFragment) {
      lectureDescriptionFragmentMembersInjector.injectMembers(lectureDescriptionFragment);
    }

    /**
     * Returns the cached presenter, creating it on first use.
     */
    @Override
    public LectureDescriptionPresenter getLectureDescriptionPresenter() {
      return provideLectureDescriptionPresenterProvider.get();
    }
  }

  /**
   * Scopes one FilterPresenter per subcomponent, built from the catalog-top and filter use cases.
   */
  private final class FilterFragmentComponentImpl implements FilterFragmentComponent {
    private Provider<FilterPresenter> provideFilterPresenterProvider;

    private MembersInjector<FilterFragment> filterFragmentMembersInjector;

    private final FilterViewModule filterViewModule;

    private FilterFragmentComponentImpl(FilterViewModule filterViewModule) {
      this.filterViewModule = Preconditions.checkNotNull(filterViewModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideFilterPresenterProvider =
          ScopedProvider.create(
              FilterViewModule_ProvideFilterPresenterFactory.create(
                  filterViewModule,
                  provideLifecyclePresentersControllerProvider,
                  provideCatalogTopUseCaseProvider,
                  provideFilterUseCaseProvider));
      this.filterFragmentMembersInjector =
          FilterFragment_MembersInjector.create(provideFilterPresenterProvider);
    }

    @Override
    public void inject(FilterFragment filterFragment) {
      filterFragmentMembersInjector.injectMembers(filterFragment);
    }

    /**
     * Returns the same FilterPresenter that inject places into FilterFragment.
     */
    @Override
    public FilterPresenter getFilterPresenter() {
      return provideFilterPresenterProvider.get();
    }
  }

  /**
   * Scopes one NavigationPanelPresenter per subcomponent and injects it, together with nav drawer
   * analytics, into NavigationDrawerFragment.
   */
  private final class NavigationDrawerFragmentComponentImpl
      implements NavigationDrawerFragmentComponent {
    private Provider<NavigationPanelPresenter> provideNavigationPanelPresenterProvider;

    private MembersInjector<NavigationDrawerFragment> navigationDrawerFragmentMembersInjector;

    private final NavDrawerModule navDrawerModule;

    private NavigationDrawerFragmentComponentImpl(NavDrawerModule navDrawerModule) {
      this.navDrawerModule = Preconditions.checkNotNull(navDrawerModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideNavigationPanelPresenterProvider =
          ScopedProvider.create(
              NavDrawerModule_ProvideNavigationPanelPresenterFactory.create(
                  navDrawerModule,
                  provideLifecyclePresentersControllerProvider,
                  provideCatalogTopUseCaseProvider));
      this.navigationDrawerFragmentMembersInjector =
          NavigationDrawerFragment_MembersInjector.create(
              provideNavigationPanelPresenterProvider, provideNavDrawerAnalyticsProvider);
    }

    @Override
    public void inject(NavigationDrawerFragment navigationDrawerFragment) {
      navigationDrawerFragmentMembersInjector.injectMembers(navigationDrawerFragment);
    }

    /**
     * Returns the cached presenter, creating it on first use.
     */
    @Override
    public NavigationPanelPresenter getNavigationPanelPresenter() {
      return provideNavigationPanelPresenterProvider.get();
    }
  }

  /**
   * Scopes one SearchViewPresenter per subcomponent; its factory also receives the object-by-GUID
   * use case from the outer component.
   */
  private final class SearchFragmentComponentImpl implements SearchFragmentComponent {
    private Provider<SearchViewPresenter> provideSearchViewPresenterProvider;

    private MembersInjector<SearchFragment> searchFragmentMembersInjector;

    private final SearchViewModule searchViewModule;

    private SearchFragmentComponentImpl(SearchViewModule searchViewModule) {
      this.searchViewModule = Preconditions.checkNotNull(searchViewModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideSearchViewPresenterProvider =
          ScopedProvider.create(
              SearchViewModule_ProvideSearchViewPresenterFactory.create(
                  searchViewModule,
                  provideLifecyclePresentersControllerProvider,
                  provideSearchUseCaseProvider,
                  provideSearchAnalyticsProvider,
                  DaggerBaseFragmentComponent.this.provideObjectByGuidUseCaseProvider));
      // Search analytics is injected into the fragment as well as into the presenter, and the two
      // may receive separate AppComponent calls.
      this.searchFragmentMembersInjector =
          SearchFragment_MembersInjector.create(
              provideSearchViewPresenterProvider, provideSearchAnalyticsProvider);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      searchFragmentMembersInjector.injectMembers(searchFragment);
    }

    /**
     * Returns the scoped presenter shared with SearchFragment for this subcomponent instance.
     */
    @Override
    public SearchViewPresenter getSearchViewPresenter() {
      return provideSearchViewPresenterProvider.get();
    }
  }

  /**
   * Setters reject null at once with NullPointerException. build() instead reports an unset module
   * with IllegalStateException naming the missing type, so the two failure kinds point at
   * different mistakes.
   */
  public static final class Builder {
    private BaseFragmentModule baseFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both fields must be set; checking happens here rather than in the constructor, so a
     * half-configured Builder can be passed around until build is called.
     */
    public BaseFragmentComponent build() {
      if (baseFragmentModule == null) {
        throw new IllegalStateException(
            BaseFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseFragmentComponent(this);
    }

    /**
     * Returns this so calls can be chained; setting it again replaces the earlier module for later
     * builds.
     */
    public Builder baseFragmentModule(BaseFragmentModule baseFragmentModule) {
      this.baseFragmentModule = Preconditions.checkNotNull(baseFragmentModule);
      return this;
    }

    /**
     * Chainable like the module setter; the value is read during initialize, when each anonymous
     * provider copies it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
