/*
 * Dagger factory that builds a new FavoriteButtonPresenter on each get call, taking the use case
 * from its provider at that moment.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;

public final class FavoriteButtonPresenter_Factory implements Factory<FavoriteButtonPresenter> {
  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public FavoriteButtonPresenter_Factory(Provider<FavoriteUseCase> favoriteUseCaseProvider) {  
    // This is checked only when the JVM runs with assertions enabled; otherwise a null provider
    // fails only when get calls it.
    assert favoriteUseCaseProvider != null;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public FavoriteButtonPresenter get() {  
    return new FavoriteButtonPresenter(favoriteUseCaseProvider.get());
  }

  public static Factory<FavoriteButtonPresenter> create(Provider<FavoriteUseCase> favoriteUseCaseProvider) {  
    return new FavoriteButtonPresenter_Factory(favoriteUseCaseProvider);
  }
}
