/*
 * Joins category rendering and loading display into the one view type the navigation presenter
 * calls.
 */
package ru.velbeno.mlectoriy.ui.navigation;

import ru.velbeno.mlectoriy.ui.base.CategoriesView;
import ru.velbeno.mlectoriy.ui.base.LoadingView;

public interface NavigationPanelView extends CategoriesView, LoadingView {
}
