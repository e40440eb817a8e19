package ru.velbeno.mlectoriy.ui.base;

import rx.Observable;

/**
 * View that can show loading process.
 */
public interface LoadingView {

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError(String description);

    /**
     * Same signature as in FragmentView, so one fragment can satisfy both.
     */
    ActivityMediator getActivityMediator();

    /**
     * Binds the given Observable to the view.
     */
    <T> Observable<T> bindObservable(Observable<T> observable);

}
