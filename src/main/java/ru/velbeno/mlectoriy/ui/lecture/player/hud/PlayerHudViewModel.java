/*
 * Holds a data-binding flag, initially true, for rate-control visibility; setting it notifies
 * bound views.
 */
package ru.velbeno.mlectoriy.ui.lecture.player.hud;

import android.databinding.ObservableBoolean;

public class PlayerHudViewModel {
    public void setIsRateControlsVisible(boolean isVisible) {
        isRateControlsVisible.set(isVisible);
    }

    public ObservableBoolean isRateControlsVisible = new ObservableBoolean(true);
}
