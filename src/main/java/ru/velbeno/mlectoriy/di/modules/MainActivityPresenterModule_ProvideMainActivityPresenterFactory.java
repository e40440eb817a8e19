/*
 * Dagger Factory for MainActivityPresenterModule.provideMainActivityPresenter. It stores the
 * module together with Providers for the controller and the ObjectByGuidUseCase. On each get() it
 * requests both values, calls the module method with them and refuses a null presenter. create
 * builds an instance with the same three arguments.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.MainActivityPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class MainActivityPresenterModule_ProvideMainActivityPresenterFactory implements Factory<MainActivityPresenter> {
  private final MainActivityPresenterModule module;

  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;

  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;

  public MainActivityPresenterModule_ProvideMainActivityPresenterFactory(
      MainActivityPresenterModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    // These asserts only fire when assertions are enabled. Without them, a null module or Provider
    // is kept and fails on the first get().
    assert module != null;
    this.module = module;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
  }

  /**
   * Every call builds a new presenter from freshly requested dependencies. Keeping one presenter
   * for the activity is not handled by this class.
   */
  @Override
  public MainActivityPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMainActivityPresenter(
            lifecyclePresentersControllerProvider.get(), objectByGuidUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same arguments, same order as the constructor; it adds no checks of its own.
   */
  public static Factory<MainActivityPresenter> create(
      MainActivityPresenterModule module,
      Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
      Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider) {
    return new MainActivityPresenterModule_ProvideMainActivityPresenterFactory(
        module, lifecyclePresentersControllerProvider, objectByGuidUseCaseProvider);
  }
}
