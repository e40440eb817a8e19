package ru.velbeno.mlectoriy.ui.base;

/**
 * View that can be in three states:
 *  - maximized
 *  - minimized
 *  - closed
 */
public interface DragView {

    /**
     * Each callback reports entry into one of the three states above.
     */
    void onMaximized();

    void onMinimized();

    void onClosed();
}
