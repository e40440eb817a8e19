/*
 * Supplies a `CatalogFragment` with its presenter, both button presenters and the survey helper,
 * taken from Dagger providers. The constructor stores one provider per field. `injectMembers`
 * pulls one instance from each provider and assigns the fragment's package-private fields. The
 * static `inject*` methods set a single field from a given provider.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.MixpanelSurvey;
import ru.velbeno.mlectoriy.ui.catalog.presenter.CatalogPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.DescriptionButtonPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FavButtonPresenter;

public final class CatalogFragment_MembersInjector implements MembersInjector<CatalogFragment> {
  private final Provider<CatalogPresenter> presenterProvider;

  private final Provider<FavButtonPresenter> favButtonPresenterProvider;

  private final Provider<DescriptionButtonPresenter> descriptionButtonPresenterProvider;

  private final Provider<MixpanelSurvey> mixpanelSurveyProvider;

  /**
   * The null checks are Java asserts, so they run only with assertions enabled. Otherwise a null
   * provider fails later, at `get()`.
   */
  public CatalogFragment_MembersInjector(Provider<CatalogPresenter> presenterProvider, Provider<FavButtonPresenter> favButtonPresenterProvider, Provider<DescriptionButtonPresenter> descriptionButtonPresenterProvider, Provider<MixpanelSurvey> mixpanelSurveyProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert favButtonPresenterProvider != null;
    this.favButtonPresenterProvider = favButtonPresenterProvider;
    assert descriptionButtonPresenterProvider != null;
    this.descriptionButtonPresenterProvider = descriptionButtonPresenterProvider;
    assert mixpanelSurveyProvider != null;
    this.mixpanelSurveyProvider = mixpanelSurveyProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<CatalogFragment> create(Provider<CatalogPresenter> presenterProvider, Provider<FavButtonPresenter> favButtonPresenterProvider, Provider<DescriptionButtonPresenter> descriptionButtonPresenterProvider, Provider<MixpanelSurvey> mixpanelSurveyProvider) {    return new CatalogFragment_MembersInjector(presenterProvider, favButtonPresenterProvider, descriptionButtonPresenterProvider, mixpanelSurveyProvider);
  }

  @Override
  public void injectMembers(CatalogFragment instance) {
    // Rejects a null fragment explicitly rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider anew, so whether two fragments share an instance depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.favButtonPresenter = favButtonPresenterProvider.get();
    instance.descriptionButtonPresenter = descriptionButtonPresenterProvider.get();
    instance.mixpanelSurvey = mixpanelSurveyProvider.get();
  }

  /**
   * Has no null check on the instance, so a null fragment fails with a plain NullPointerException.
   */
  public static void injectPresenter(CatalogFragment instance, Provider<CatalogPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFavButtonPresenter(CatalogFragment instance, Provider<FavButtonPresenter> favButtonPresenterProvider) {
    instance.favButtonPresenter = favButtonPresenterProvider.get();
  }

  public static void injectDescriptionButtonPresenter(CatalogFragment instance, Provider<DescriptionButtonPresenter> descriptionButtonPresenterProvider) {
    instance.descriptionButtonPresenter = descriptionButtonPresenterProvider.get();
  }

  public static void injectMixpanelSurvey(CatalogFragment instance, Provider<MixpanelSurvey> mixpanelSurveyProvider) {
    instance.mixpanelSurvey = mixpanelSurveyProvider.get();
  }
}
