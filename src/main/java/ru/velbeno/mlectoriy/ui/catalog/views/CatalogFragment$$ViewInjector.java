/*
 * Binds the catalog fragment's five view fields to the views with matching ids under the given
 * source, and clears them again. `inject` looks each view up through ButterKnife's Finder, which
 * fails if a required id is missing, then casts it to the field's type. `reset` nulls the same
 * five fields so that nothing keeps the old view tree.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.views.content.LectoriyContentViewImpl;
import ru.velbeno.mlectoriy.ui.base.views.loaders.CustomContentLoadingProgressBar;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton;

public class CatalogFragment$$ViewInjector {
    /**
     * Each cast is unchecked, so a view whose class differs from the field type fails with a
     * ClassCastException here.
     */
    public static void inject(ButterKnife.Finder finder, ru.velbeno.mlectoriy.ui.catalog.views.CatalogFragment target, Object source) {
        View contentViewView;
        contentViewView = finder.findRequiredView(source, R.id.my_recycle_view, "field 'contentView'");
        target.contentView = (LectoriyContentViewImpl) contentViewView;

        View favoriteButtonView;
        favoriteButtonView = finder.findRequiredView(source, R.id.favorite_button, "field 'favoriteButton'");
        target.favoriteButton = (InfoButton) favoriteButtonView;

        View progressBarView;
        progressBarView = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = (CustomContentLoadingProgressBar) progressBarView;

        View navbarView;
        navbarView = finder.findRequiredView(source, R.id.navbar, "field 'navbar'");
        target.navbar = (LinearLayout) navbarView;

        View descriptionButtonView;
        descriptionButtonView = finder.findRequiredView(source, R.id.description_button, "field 'descriptionButton'");
        target.descriptionButton = (InfoButton) descriptionButtonView;
    }

    /**
     * Called from the fragment's `onDestroyView`. The fragment's null checks on `contentView`
     * depend on this clearing.
     */
    public static void reset(ru.velbeno.mlectoriy.ui.catalog.views.CatalogFragment target) {
        target.contentView = null;
        target.favoriteButton = null;
        target.progressBar = null;
        target.navbar = null;
        target.descriptionButton = null;
    }
}
