/*
 * Fills the dependency fields of a YouTubeLectureActivity under Dagger's MembersInjector contract.
 * It holds seven providers. Three are for fields the activity inherits from the nav-drawer base
 * activity, and four are for the activity's own presenters and player controller. injectMembers
 * hands the first three to BaseNavDrawerActivity_MembersInjector and then assigns the other four
 * directly, pulling one value from each provider at injection time. Each static inject method sets
 * a single field, so another injector can reuse it to fill just that member.
 */
package ru.velbeno.mlectoriy.ui.lecture.youtube;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.ui.base.activity.BaseNavDrawerActivity_MembersInjector;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsDelegate;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsRequestHandler;
import ru.velbeno.mlectoriy.ui.lecture.actions.attachment.AttachmentButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.favorite.FavoriteButtonPresenter;

public final class YouTubeLectureActivity_MembersInjector implements MembersInjector<YouTubeLectureActivity> {
  /**
   * Providers are stored rather than values, so no dependency is obtained until injectMembers or a
   * static inject method calls get().
   */
  private final Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider;

  private final Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider;

  private final Provider<ActivityPermissionsDelegate> permissionsDelegateProvider;

  private final Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider;

  private final Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;

  private final Provider<YouTubeLecturePresenter> youTubeLecturePresenterProvider;

  private final Provider<YouTubePlayerController> youTubePlayerControllerProvider;

  /**
   * The parameter order matches create and the field declarations. The assert checks reject a null
   * provider only when the JVM runs with assertions enabled. Otherwise the null is stored and
   * surfaces as a NullPointerException when injection calls get() on it.
   */
  public YouTubeLectureActivity_MembersInjector(
      Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider,
      Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider,
      Provider<ActivityPermissionsDelegate> permissionsDelegateProvider,
      Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider,
      Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider,
      Provider<YouTubeLecturePresenter> youTubeLecturePresenterProvider,
      Provider<YouTubePlayerController> youTubePlayerControllerProvider) {
    assert navDrawerAnalyticsProvider != null;
    this.navDrawerAnalyticsProvider = navDrawerAnalyticsProvider;
    assert permissionsRequestHandlerProvider != null;
    this.permissionsRequestHandlerProvider = permissionsRequestHandlerProvider;
    assert permissionsDelegateProvider != null;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
    assert attachmentButtonPresenterProvider != null;
    this.attachmentButtonPresenterProvider = attachmentButtonPresenterProvider;
    assert favoriteButtonPresenterProvider != null;
    this.favoriteButtonPresenterProvider = favoriteButtonPresenterProvider;
    assert youTubeLecturePresenterProvider != null;
    this.youTubeLecturePresenterProvider = youTubeLecturePresenterProvider;
    assert youTubePlayerControllerProvider != null;
    this.youTubePlayerControllerProvider = youTubePlayerControllerProvider;
  }

  /**
   * Only forwards the seven providers, in the same order, to the constructor and returns the
   * result typed as the MembersInjector interface.
   */
  public static MembersInjector<YouTubeLectureActivity> create(
      Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider,
      Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider,
      Provider<ActivityPermissionsDelegate> permissionsDelegateProvider,
      Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider,
      Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider,
      Provider<YouTubeLecturePresenter> youTubeLecturePresenterProvider,
      Provider<YouTubePlayerController> youTubePlayerControllerProvider) {
    return new YouTubeLectureActivity_MembersInjector(
        navDrawerAnalyticsProvider,
        permissionsRequestHandlerProvider,
        permissionsDelegateProvider,
        attachmentButtonPresenterProvider,
        favoriteButtonPresenterProvider,
        youTubeLecturePresenterProvider,
        youTubePlayerControllerProvider);
  }

  @Override
  public void injectMembers(YouTubeLectureActivity instance) {
    // A null activity is rejected up front with an explicit message, before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are set first, through the base injector's static helpers, which
    // receive the provider itself rather than a value. The activity's own four fields follow in
    // declaration order.
    BaseNavDrawerActivity_MembersInjector.injectNavDrawerAnalytics(
        instance, navDrawerAnalyticsProvider);
    BaseNavDrawerActivity_MembersInjector.injectPermissionsRequestHandler(
        instance, permissionsRequestHandlerProvider);
    BaseNavDrawerActivity_MembersInjector.injectPermissionsDelegate(
        instance, permissionsDelegateProvider);
    // Each get() runs once per injection. Whether the activity receives a shared or a fresh
    // presenter therefore depends on how the bound provider is scoped.
    instance.attachmentButtonPresenter = attachmentButtonPresenterProvider.get();
    instance.favoriteButtonPresenter = favoriteButtonPresenterProvider.get();
    instance.youTubeLecturePresenter = youTubeLecturePresenterProvider.get();
    instance.youTubePlayerController = youTubePlayerControllerProvider.get();
  }

  /**
   * Sets only the attachment presenter. Like the three helpers below, it has no null check on the
   * instance, so a null activity raises a NullPointerException on the field write.
   */
  public static void injectAttachmentButtonPresenter(
      YouTubeLectureActivity instance,
      Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider) {
    instance.attachmentButtonPresenter = attachmentButtonPresenterProvider.get();
  }

  public static void injectFavoriteButtonPresenter(
      YouTubeLectureActivity instance,
      Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider) {
    instance.favoriteButtonPresenter = favoriteButtonPresenterProvider.get();
  }

  public static void injectYouTubeLecturePresenter(
      YouTubeLectureActivity instance,
      Provider<YouTubeLecturePresenter> youTubeLecturePresenterProvider) {
    instance.youTubeLecturePresenter = youTubeLecturePresenterProvider.get();
  }

  public static void injectYouTubePlayerController(
      YouTubeLectureActivity instance,
      Provider<YouTubePlayerController> youTubePlayerControllerProvider) {
    instance.youTubePlayerController = youTubePlayerControllerProvider.get();
  }
}
