/*
 * Builds DescriptionButtonPresenter instances for Dagger. Each get call takes one value from each
 * of the three providers and passes them to the presenter's constructor in parameter order. It
 * then applies the members injector to the new presenter before returning it. Whether those values
 * are shared between presenters depends on how the providers are scoped.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

public final class DescriptionButtonPresenter_Factory implements Factory<DescriptionButtonPresenter> {
  /**
   * Fills the presenter's injected fields and methods after construction.
   */
  private final MembersInjector<DescriptionButtonPresenter> descriptionButtonPresenterMembersInjector;
  private final Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider;
  private final Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider;
  /**
   * Supplies the ActivityContextProvider the presenter uses to build its description dialog.
   */
  private final Provider<ActivityContextProvider> contextProvider;

  public DescriptionButtonPresenter_Factory(MembersInjector<DescriptionButtonPresenter> descriptionButtonPresenterMembersInjector,
                                            Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider,
                                            Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider,
                                            Provider<ActivityContextProvider> contextProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails on the first
    // get call.
    assert descriptionButtonPresenterMembersInjector != null;
    this.descriptionButtonPresenterMembersInjector = descriptionButtonPresenterMembersInjector;
    assert lifecyclePresentersControllerProvider != null;
    this.lifecyclePresentersControllerProvider = lifecyclePresentersControllerProvider;
    assert objectByGuidUseCaseProvider != null;
    this.objectByGuidUseCaseProvider = objectByGuidUseCaseProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DescriptionButtonPresenter get() {
    // Member injection runs after the constructor, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        descriptionButtonPresenterMembersInjector,
        new DescriptionButtonPresenter(
            lifecyclePresentersControllerProvider.get(),
            objectByGuidUseCaseProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<DescriptionButtonPresenter> create(MembersInjector<DescriptionButtonPresenter> descriptionButtonPresenterMembersInjector, Provider<LifecyclePresentersController> lifecyclePresentersControllerProvider, Provider<ObjectByGuidUseCase> objectByGuidUseCaseProvider, Provider<ActivityContextProvider> contextProvider) {
    return new DescriptionButtonPresenter_Factory(descriptionButtonPresenterMembersInjector, lifecyclePresentersControllerProvider, objectByGuidUseCaseProvider, contextProvider);
  }
}
