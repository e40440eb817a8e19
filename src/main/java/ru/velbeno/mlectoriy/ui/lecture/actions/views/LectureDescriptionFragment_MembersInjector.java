/*
 * Sets the fragment's presenter field from a provider, either through an injector instance or
 * through the static injectPresenter helper.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.lecture.actions.presenter.LectureDescriptionPresenter;

public final class LectureDescriptionFragment_MembersInjector implements MembersInjector<LectureDescriptionFragment> {
  private final Provider<LectureDescriptionPresenter> presenterProvider;
  public LectureDescriptionFragment_MembersInjector(Provider<LectureDescriptionPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LectureDescriptionFragment instance) {
    // A null fragment is rejected with NullPointerException; injectPresenter has no such check and
    // fails on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh get() from the provider, so whether fragments share a presenter
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LectureDescriptionFragment> create(Provider<LectureDescriptionPresenter> presenterProvider) {  
      return new LectureDescriptionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(LectureDescriptionFragment instance, Provider<LectureDescriptionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
