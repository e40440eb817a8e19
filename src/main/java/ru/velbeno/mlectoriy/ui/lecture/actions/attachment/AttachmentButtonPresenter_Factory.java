/*
 * Builds AttachmentButtonPresenter instances for Dagger. It holds one Provider for each of the six
 * constructor dependencies, plus a MembersInjector. On every get() it pulls a value from each
 * provider, calls the constructor, and then runs member injection on the new object before
 * returning it. The static create method only forwards its arguments to the constructor. The
 * factory keeps no state besides these stored providers, so whether two presenters share a
 * dependency depends on how each provider is scoped.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.attachment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResolver;
import ru.velbeno.mlectoriy.ui.base.presenters.ObjectsProvider;
import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;

public final class AttachmentButtonPresenter_Factory implements Factory<AttachmentButtonPresenter> {
  private final MembersInjector<AttachmentButtonPresenter> attachmentButtonPresenterMembersInjector;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectsProvider> objectsProvider;

  private final Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider;

  private final Provider<PermissionsResolver> permissionsResolverProvider;

  private final Provider<AttachmentViewer> attachmentViewerProvider;

  private final Provider<LectureAnalytics> lectureAnalyticsProvider;

  public AttachmentButtonPresenter_Factory(
      MembersInjector<AttachmentButtonPresenter> attachmentButtonPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectsProvider> objectsProvider,
      Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider,
      Provider<PermissionsResolver> permissionsResolverProvider,
      Provider<AttachmentViewer> attachmentViewerProvider,
      Provider<LectureAnalytics> lectureAnalyticsProvider) {
    // The assert statements are evaluated only when Java assertions are enabled at runtime.
    assert attachmentButtonPresenterMembersInjector != null;
    this.attachmentButtonPresenterMembersInjector = attachmentButtonPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectsProvider != null;
    this.objectsProvider = objectsProvider;
    assert downloadObjectUseCaseProvider != null;
    this.downloadObjectUseCaseProvider = downloadObjectUseCaseProvider;
    assert permissionsResolverProvider != null;
    this.permissionsResolverProvider = permissionsResolverProvider;
    assert attachmentViewerProvider != null;
    this.attachmentViewerProvider = attachmentViewerProvider;
    assert lectureAnalyticsProvider != null;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
  }

  @Override
  public AttachmentButtonPresenter get() {
    // The constructor runs first and member injection second, so members marked for injection are
    // filled after the constructor has finished. injectMembers returns the same instance it
    // injected. The order of the provider values here must match the parameter order of the
    // AttachmentButtonPresenter constructor.
    return MembersInjectors.injectMembers(
        attachmentButtonPresenterMembersInjector,
        new AttachmentButtonPresenter(
            lifecyclePresentersControllerProvider.get(),
            objectsProvider.get(),
            downloadObjectUseCaseProvider.get(),
            permissionsResolverProvider.get(),
            attachmentViewerProvider.get(),
            lectureAnalyticsProvider.get()));
  }

  /**
   * Static shorthand used when wiring a component; it is the same as calling the constructor with
   * the same arguments in the same order.
   */
  public static Factory<AttachmentButtonPresenter> create(
      MembersInjector<AttachmentButtonPresenter> attachmentButtonPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectsProvider> objectsProvider,
      Provider<DownloadObjectUseCase> downloadObjectUseCaseProvider,
      Provider<PermissionsResolver> permissionsResolverProvider,
      Provider<AttachmentViewer> attachmentViewerProvider,
      Provider<LectureAnalytics> lectureAnalyticsProvider) {
    return new AttachmentButtonPresenter_Factory(
        attachmentButtonPresenterMembersInjector,
        lifecyclePresentersControllerProvider,
        objectsProvider,
        downloadObjectUseCaseProvider,
        permissionsResolverProvider,
        attachmentViewerProvider,
        lectureAnalyticsProvider);
  }
}
