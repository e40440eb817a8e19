/*
 * Fills the dependency fields of a LectureActivity from eleven javax.inject Providers,
 * implementing Dagger's MembersInjector contract. The providers are stored once, either by the
 * constructor or by the static create factory. Later, each injectMembers call pulls one value from
 * each provider. The three navigation-drawer and permission providers go through
 * BaseNavDrawerActivity_MembersInjector, so the superclass fields are set the way that class sets
 * them. The other eight are assigned straight into LectureActivity fields. The public static
 * inject methods each set a single field from a given provider, for callers that need to fill just
 * one member.
 */
package ru.velbeno.mlectoriy.ui.lecture;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.VideoPlayerUXSurvey;
import ru.velbeno.mlectoriy.ui.base.activity.BaseNavDrawerActivity_MembersInjector;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsDelegate;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsRequestHandler;
import ru.velbeno.mlectoriy.ui.lecture.actions.attachment.AttachmentButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.download.DownloadButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.favorite.FavoriteButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerPresenter;

/**
 * Holds no state but the providers, so one injector can fill any number of activities, and each
 * call reads every provider again.
 */
public final class LectureActivity_MembersInjector implements MembersInjector<LectureActivity> {
  /**
   * This provider is never read here: it is handed to the superclass injector, and the next two
   * providers are handled the same way.
   */
  private final Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider;

  private final Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider;

  private final Provider<ActivityPermissionsDelegate> permissionsDelegateProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<PlayerPresenter> presenterProvider;

  private final Provider<LectureAnalytics> lectureAnalyticsProvider;

  private final Provider<VideoPlayerUXSurvey> playerUXSurveyProvider;

  /**
   * get() returns a LectureActivity.LectureUriProvider object, which is stored as is in the
   * activity's lectureUriProvider field.
   */
  private final Provider<LectureActivity.LectureUriProvider> lectureUriProvider;

  private final Provider<DownloadButtonPresenter> downloadButtonPresenterProvider;

  private final Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider;

  private final Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;

  public LectureActivity_MembersInjector(
      Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider,
      Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider,
      Provider<ActivityPermissionsDelegate> permissionsDelegateProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<PlayerPresenter> presenterProvider,
      Provider<LectureAnalytics> lectureAnalyticsProvider,
      Provider<VideoPlayerUXSurvey> playerUXSurveyProvider,
      Provider<LectureActivity.LectureUriProvider> lectureUriProvider,
      Provider<DownloadButtonPresenter> downloadButtonPresenterProvider,
      Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider,
      Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider) {
    // These asserts run only when Java assertions are enabled. With assertions off, a null
    // provider is stored, and the NullPointerException appears at its first get() in
    // injectMembers.
    assert navDrawerAnalyticsProvider != null;
    this.navDrawerAnalyticsProvider = navDrawerAnalyticsProvider;
    assert permissionsRequestHandlerProvider != null;
    this.permissionsRequestHandlerProvider = permissionsRequestHandlerProvider;
    assert permissionsDelegateProvider != null;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
    assert playerControllerProvider != null;
    this.playerControllerProvider = playerControllerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert lectureAnalyticsProvider != null;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
    assert playerUXSurveyProvider != null;
    this.playerUXSurveyProvider = playerUXSurveyProvider;
    assert lectureUriProvider != null;
    this.lectureUriProvider = lectureUriProvider;
    assert downloadButtonPresenterProvider != null;
    this.downloadButtonPresenterProvider = downloadButtonPresenterProvider;
    assert attachmentButtonPresenterProvider != null;
    this.attachmentButtonPresenterProvider = attachmentButtonPresenterProvider;
    assert favoriteButtonPresenterProvider != null;
    this.favoriteButtonPresenterProvider = favoriteButtonPresenterProvider;
  }

  /**
   * Static factory that takes the same eleven providers in the same order as the constructor and
   * passes them on positionally.
   */
  public static MembersInjector<LectureActivity> create(
      Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider,
      Provider<ActivityPermissionsRequestHandler> permissionsRequestHandlerProvider,
      Provider<ActivityPermissionsDelegate> permissionsDelegateProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<PlayerPresenter> presenterProvider,
      Provider<LectureAnalytics> lectureAnalyticsProvider,
      Provider<VideoPlayerUXSurvey> playerUXSurveyProvider,
      Provider<LectureActivity.LectureUriProvider> lectureUriProvider,
      Provider<DownloadButtonPresenter> downloadButtonPresenterProvider,
      Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider,
      Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider) {
    return new LectureActivity_MembersInjector(
        navDrawerAnalyticsProvider,
        permissionsRequestHandlerProvider,
        permissionsDelegateProvider,
        playerControllerProvider,
        presenterProvider,
        lectureAnalyticsProvider,
        playerUXSurveyProvider,
        lectureUriProvider,
        downloadButtonPresenterProvider,
        attachmentButtonPresenterProvider,
        favoriteButtonPresenterProvider);
  }

  @Override
  public void injectMembers(LectureActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is read, so a
    // failed call triggers no provider's get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, through the base injector's static helpers, and then
    // the LectureActivity fields. Each helper takes the provider itself rather than its value and
    // calls get() on it.
    BaseNavDrawerActivity_MembersInjector.injectNavDrawerAnalytics(
        instance, navDrawerAnalyticsProvider);
    BaseNavDrawerActivity_MembersInjector.injectPermissionsRequestHandler(
        instance, permissionsRequestHandlerProvider);
    BaseNavDrawerActivity_MembersInjector.injectPermissionsDelegate(
        instance, permissionsDelegateProvider);
    // Each get() runs once per injectMembers call, in the order written here. Whether two calls
    // receive the same object depends on how each provider is scoped.
    instance.playerController = playerControllerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.lectureAnalytics = lectureAnalyticsProvider.get();
    instance.playerUXSurvey = playerUXSurveyProvider.get();
    instance.lectureUriProvider = lectureUriProvider.get();
    instance.downloadButtonPresenter = downloadButtonPresenterProvider.get();
    instance.attachmentButtonPresenter = attachmentButtonPresenterProvider.get();
    instance.favoriteButtonPresenter = favoriteButtonPresenterProvider.get();
  }

  /**
   * Sets only playerController. Like the other static helpers, it does no null check on the
   * activity, so a null instance throws a NullPointerException at the assignment.
   */
  public static void injectPlayerController(
      LectureActivity instance, Provider<PlayerController> playerControllerProvider) {
    instance.playerController = playerControllerProvider.get();
  }

  public static void injectPresenter(
      LectureActivity instance, Provider<PlayerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectLectureAnalytics(
      LectureActivity instance, Provider<LectureAnalytics> lectureAnalyticsProvider) {
    instance.lectureAnalytics = lectureAnalyticsProvider.get();
  }

  public static void injectLectureUriProvider(
      LectureActivity instance, Provider<LectureActivity.LectureUriProvider> lectureUriProvider) {
    instance.lectureUriProvider = lectureUriProvider.get();
  }

  public static void injectDownloadButtonPresenter(
      LectureActivity instance,
      Provider<DownloadButtonPresenter> downloadButtonPresenterProvider) {
    instance.downloadButtonPresenter = downloadButtonPresenterProvider.get();
  }

  public static void injectAttachmentButtonPresenter(
      LectureActivity instance,
      Provider<AttachmentButtonPresenter> attachmentButtonPresenterProvider) {
    instance.attachmentButtonPresenter = attachmentButtonPresenterProvider.get();
  }

  public static void injectFavoriteButtonPresenter(
      LectureActivity instance,
      Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider) {
    instance.favoriteButtonPresenter = favoriteButtonPresenterProvider.get();
  }
}
