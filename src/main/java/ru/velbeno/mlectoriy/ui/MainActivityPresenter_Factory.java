/*
 * Builds MainActivityPresenter instances for Dagger. get() pulls a value from each of the three
 * providers, passes them to the presenter's constructor, then runs the members injector on the new
 * object before returning it. create is a static shortcut to the constructor. The injector and
 * providers are fixed at construction, so every get() call yields a new presenter wired from the
 * same sources.
 */
package ru.velbeno.mlectoriy.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.pages.view.MainActivityView;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  private final Provider<MainActivityView> mainActivityViewProvider;

  public MainActivityPresenter_Factory(
      MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<MainActivityView> mainActivityViewProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later inside get().
    assert mainActivityPresenterMembersInjector != null;
    this.mainActivityPresenterMembersInjector = mainActivityPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
    assert mainActivityViewProvider != null;
    this.mainActivityViewProvider = mainActivityViewProvider;
  }

  @Override
  public MainActivityPresenter get() {
    // MembersInjectors.injectMembers applies the injector to the freshly constructed presenter and
    // returns that same instance, so constructor arguments are in place before any injected
    // members are set.
    return MembersInjectors.injectMembers(
        mainActivityPresenterMembersInjector,
        new MainActivityPresenter(
            lifecyclePresentersControllerProvider.get(),
            objectByGuidUseCaseProvider.get(),
            mainActivityViewProvider.get()));
  }

  public static Factory<MainActivityPresenter> create(
      MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
      Provider<MainActivityView> mainActivityViewProvider) {
    return new MainActivityPresenter_Factory(
        mainActivityPresenterMembersInjector,
        lifecyclePresentersControllerProvider,
        objectByGuidUseCaseProvider,
        mainActivityViewProvider);
  }
}
