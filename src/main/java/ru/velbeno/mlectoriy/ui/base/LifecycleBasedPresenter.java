package ru.velbeno.mlectoriy.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Presenter that receives lifecycle callbacks from the controller it registers with. Every
 * callback is a no-op by default.
 */
public abstract class LifecycleBasedPresenter {

    public LifecycleBasedPresenter(LifecyclePresentersController lifecyclePresentersController) {
        lifecyclePresentersController.registerPresenter(this);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onViewCreated() {
    }

    public void onDestroyView() {
    }

    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
    }

    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Called by the network failure dialog's retry button.
     */
    public void retry() {
    }
}
