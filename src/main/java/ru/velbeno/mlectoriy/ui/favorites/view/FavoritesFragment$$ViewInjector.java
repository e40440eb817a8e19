/*
 * Binds FavoritesFragment's tab layout, pager, tab strip and empty view by id from the given
 * source. Each lookup goes through findRequiredView, with the field name passed for its error
 * message. reset sets all four fields back to null so no view references outlive the view.
 */
package ru.velbeno.mlectoriy.ui.favorites.view;

import android.view.View;

import butterknife.ButterKnife;

import carbon.widget.PagerTabStrip;
import carbon.widget.ViewPager;

import ru.velbeno.mlectoriy.R;

public class FavoritesFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FavoritesFragment target, Object source)
    {
        target.tabLayout = ((View) finder.findRequiredView(source, R.id.favorites_tabs_layout, "field 'tabLayout'"));
        target.pager = ((ViewPager) finder.findRequiredView(source, R.id.favorites_view_pager, "field 'pager'"));
        target.tabStrip = (PagerTabStrip) finder.findRequiredView(source, R.id.favorites_view_title_strip, "field 'tabStrip'");
        target.favoritesEmptyView = ((View) finder.findRequiredView(source, R.id.favorites_empty_view_layout, "field 'favoritesEmptyView'"));
    }

    public static void reset(FavoritesFragment target)
    {
        target.tabLayout = null;
        target.pager = null;
        target.tabStrip = null;
        target.favoritesEmptyView = null;
    }
}
