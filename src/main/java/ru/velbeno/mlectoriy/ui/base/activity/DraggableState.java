package ru.velbeno.mlectoriy.ui.base.activity;

import java.io.Serializable;

/**
 *  States of a draggable view: not yet initialized, minimized, maximized,
 *  or closed by dragging to the left or to the right.
 */
public enum DraggableState implements Serializable {
    /**
     * Enums serialize by constant name, so renaming a constant breaks restoring a saved state.
     */
    UNINITIALIZED,
    MINIMIZED,
    MAXIMIZED,
    CLOSED_AT_LEFT,
    CLOSED_AT_RIGHT
}
