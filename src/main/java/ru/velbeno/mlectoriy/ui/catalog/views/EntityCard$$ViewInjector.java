/*
 * Binds an entity card's title button, "more" button and item container from the inflated layout
 * by id, and nulls them on reset. Lookups fail if an id is missing, and the casts fail if the
 * types differ.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.view.View;

import butterknife.ButterKnife;

import carbon.widget.Button;
import carbon.widget.LinearLayout;

import ru.velbeno.mlectoriy.R;

public class EntityCard$$ViewInjector {
    /**
     * `source` is the inflated card view passed from `EntityCard.init`.
     */
    public static void inject(ButterKnife.Finder finder, ru.velbeno.mlectoriy.ui.catalog.views.EntityCard target, Object source) {
        View entityTitleView;
        entityTitleView = finder.findRequiredView(source, R.id.entity_title, "field 'entityTitle'");
        target.entityTitle = (Button) entityTitleView;

        View moreBtnView;
        moreBtnView = finder.findRequiredView(source, R.id.moreBtn, "field 'moreBtn'");
        target.moreBtn = (Button) moreBtnView;

        View containerView;
        containerView = finder.findRequiredView(source, R.id.container_ll, "field 'container'");
        target.container = (LinearLayout) containerView;
    }

    /**
     * Clears all three bound fields, and nothing else.
     */
    public static void reset(ru.velbeno.mlectoriy.ui.catalog.views.EntityCard target) {
        target.entityTitle = null;
        target.moreBtn = null;
        target.container = null;
    }
}
