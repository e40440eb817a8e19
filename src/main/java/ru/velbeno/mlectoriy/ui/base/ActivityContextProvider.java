package ru.velbeno.mlectoriy.ui.base;

import android.app.Activity;

/**
 * Has the ability to return activity context
 */
public interface ActivityContextProvider {

    /**
     * Activity context
     */
    Activity getActivityContext();
}
