/*
 * Adds and removes the lifecycle-based presenters that one controller keeps track of.
 */
package ru.velbeno.mlectoriy.ui.base;

/**
 * Entity that controls presenters
 */
public interface LifecyclePresentersController {

    void registerPresenter(LifecycleBasedPresenter presenter);

    void unregisterPresenter(LifecycleBasedPresenter presenter);
}
