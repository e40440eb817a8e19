/*
 * Builds a UriPermissionsController for Dagger; that controller is the stage that checks read
 * permission for a lecture uri. get() queries three providers for a PermissionsResolver, a
 * LifecyclePresentersController and the application Context. The lifecycle controller goes on to
 * the LifecycleBasedPresenter superclass. get() then runs the members injector on the new
 * controller. The providers are asked again on every get() call, so the factory holds no
 * controller of its own.
 */
package ru.velbeno.mlectoriy.ui.lecture;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResolver;

public final class LectureActivity$UriPermissionsController_Factory
    implements Factory<LectureActivity.UriPermissionsController> {
  private final MembersInjector<LectureActivity.UriPermissionsController>
      uriPermissionsControllerMembersInjector;
  private final Provider<PermissionsResolver> permissionsResolverProvider;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<Context> appContextProvider;

  public LectureActivity$UriPermissionsController_Factory(
      MembersInjector<LectureActivity.UriPermissionsController>
          uriPermissionsControllerMembersInjector,
      Provider<PermissionsResolver> permissionsResolverProvider,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<Context> appContextProvider) {
    // As elsewhere, these asserts fire only when assertions are enabled.
    assert uriPermissionsControllerMembersInjector != null;
    this.uriPermissionsControllerMembersInjector = uriPermissionsControllerMembersInjector;
    assert permissionsResolverProvider != null;
    this.permissionsResolverProvider = permissionsResolverProvider;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LectureActivity.UriPermissionsController get() {
    // The arguments follow the order the @Inject constructor declares: resolver, then lifecycle
    // controller, then context. Each provider has a distinct type, so swapping two of them would
    // not compile.
    return MembersInjectors.injectMembers(
        uriPermissionsControllerMembersInjector,
        new LectureActivity.UriPermissionsController(
            permissionsResolverProvider.get(),
            lifecyclePresentersControllerProvider.get(),
            appContextProvider.get()));
  }

  public static Factory<LectureActivity.UriPermissionsController> create(
      MembersInjector<LectureActivity.UriPermissionsController>
          uriPermissionsControllerMembersInjector,
      Provider<PermissionsResolver> permissionsResolverProvider,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<Context> appContextProvider) {
    return new LectureActivity$UriPermissionsController_Factory(
        uriPermissionsControllerMembersInjector,
        permissionsResolverProvider,
        lifecyclePresentersControllerProvider,
        appContextProvider);
  }
}
