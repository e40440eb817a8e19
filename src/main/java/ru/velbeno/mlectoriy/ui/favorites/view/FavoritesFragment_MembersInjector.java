/*
 * Dagger members injector that sets FavoritesFragment.favoriteUseCase from a provider. create
 * wraps the provider, and injectMembers throws NullPointerException for a null fragment and
 * otherwise calls get() on each use. injectFavoriteUseCase does the same assignment without that
 * check.
 */
package ru.velbeno.mlectoriy.ui.favorites.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;

public final class FavoritesFragment_MembersInjector
        implements MembersInjector<FavoritesFragment> {
    private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

    public FavoritesFragment_MembersInjector(
            Provider<FavoriteUseCase> favoriteUseCaseProvider) {
        // This check runs only when assertions are enabled; otherwise a null provider surfaces
        // later, at get().
        assert favoriteUseCaseProvider != null;
        this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    }

    public static MembersInjector<FavoritesFragment> create(
            Provider<FavoriteUseCase> favoriteUseCaseProvider) {
        return new FavoritesFragment_MembersInjector(favoriteUseCaseProvider);
    }

    @Override
    public void injectMembers(FavoritesFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.favoriteUseCase = favoriteUseCaseProvider.get();
    }

    public static void injectFavoriteUseCase(FavoritesFragment instance, Provider<FavoriteUseCase> favoriteUseCaseProvider) {
        instance.favoriteUseCase = favoriteUseCaseProvider.get();
    }
}
