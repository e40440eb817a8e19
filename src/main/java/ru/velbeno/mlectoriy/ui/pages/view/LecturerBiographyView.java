/*
 * Declares a view that shows loading state and hands out its ActivityMediator.
 */
package ru.velbeno.mlectoriy.ui.pages.view;

import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.LoadingView;

public interface LecturerBiographyView extends LoadingView{
    ActivityMediator getActivityMediator();
}
