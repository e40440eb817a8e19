package ru.velbeno.mlectoriy.ui.base;

/**
 * Fragment that can use {@link ActivityMediator}.
 */
public interface FragmentView {

    /**
     * In BaseFragment this returns null until onAttach has run.
     */
    ActivityMediator getActivityMediator();
}
