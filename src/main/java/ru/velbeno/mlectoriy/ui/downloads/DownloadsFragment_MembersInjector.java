/*
 * Dagger members injector that sets DownloadsFragment.objectsListUseCase from a provider. create
 * wraps the provider, and injectMembers rejects a null fragment and calls get() on each use. The
 * static injectObjectsListUseCase does the same assignment without the null check.
 */
package ru.velbeno.mlectoriy.ui.downloads;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
   private final Provider<ObjectsListUseCase> objectsListUseCaseProvider;

   public DownloadsFragment_MembersInjector(Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
      // This check runs only when assertions are enabled; otherwise a null provider fails later,
      // at get().
      assert objectsListUseCaseProvider != null;

      this.objectsListUseCaseProvider = objectsListUseCaseProvider;
   }

   public static MembersInjector<DownloadsFragment> create(Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
      return new DownloadsFragment_MembersInjector(objectsListUseCaseProvider);
   }

   public void injectMembers(DownloadsFragment instance) {
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         instance.objectsListUseCase = this.objectsListUseCaseProvider.get();
      }
   }

   public static void injectObjectsListUseCase(DownloadsFragment instance, Provider<ObjectsListUseCase> objectsListUseCaseProvider) {
      instance.objectsListUseCase = objectsListUseCaseProvider.get();
   }
}
