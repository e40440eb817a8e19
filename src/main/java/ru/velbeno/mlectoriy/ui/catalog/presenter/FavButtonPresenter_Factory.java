/*
 * Builds FavButtonPresenter instances for Dagger. It holds one provider for each constructor
 * argument plus a members injector. Each get() asks every provider for a value, passes the values
 * to the presenter constructor in declaration order, and then runs member injection on the new
 * object. The static create method does the same as calling the constructor and exists as a
 * factory entry point.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class FavButtonPresenter_Factory implements Factory<FavButtonPresenter> {
  private final MembersInjector<FavButtonPresenter> favButtonPresenterMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;
  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  public FavButtonPresenter_Factory(
      MembersInjector<FavButtonPresenter> favButtonPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later inside get().
    assert favButtonPresenterMembersInjector != null;
    this.favButtonPresenterMembersInjector = favButtonPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert favoriteUseCaseProvider != null;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
  }

  @Override
  public FavButtonPresenter get() {
    // Each call constructs a new presenter first and then lets the members injector apply any
    // field or method injection to it; whatever injectMembers returns is handed back to the
    // caller.
    return MembersInjectors.injectMembers(
        favButtonPresenterMembersInjector,
        new FavButtonPresenter(
            lifecyclePresentersControllerProvider.get(),
            favoriteUseCaseProvider.get(),
            objectByGuidUseCaseProvider.get()));
  }

  /**
   * Takes the same four arguments in the same order as the constructor, so callers can swap one
   * for the other.
   */
  public static Factory<FavButtonPresenter> create(
      MembersInjector<FavButtonPresenter> favButtonPresenterMembersInjector,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    return new FavButtonPresenter_Factory(
        favButtonPresenterMembersInjector,
        lifecyclePresentersControllerProvider,
        favoriteUseCaseProvider,
        objectByGuidUseCaseProvider);
  }
}
