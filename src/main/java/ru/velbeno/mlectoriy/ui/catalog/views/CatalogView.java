/*
 * Contract the catalog presenter uses to drive the screen, plus the row counts for the catalog
 * page.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.LoadingView;
import ru.velbeno.mlectoriy.ui.base.views.content.ContentViewModel;

public interface CatalogView extends LoadingView {

    /**
     * Row counts are multiplied by the measured columns per row to size catalog requests.
     */
    int NUMBER_OF_OBJECT_ROWS = 2;
    int NUMBER_OF_LECTURER_ROWS = 1;

    void maybeShowSurvey();

    void renderViewModel(ContentViewModel viewModel);

    ActivityMediator getActivityMediator();
}
