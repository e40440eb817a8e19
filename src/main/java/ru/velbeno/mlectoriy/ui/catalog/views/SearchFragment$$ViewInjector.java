/*
 * Binds the four views of a SearchFragment layout to its fields: inject looks each up by id in
 * source through the ButterKnife finder, casting the pager and tab strip to their Carbon widget
 * types, and reset sets the same fields to null so the fragment no longer holds views from a
 * destroyed layout.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.view.View;

import butterknife.ButterKnife;

import carbon.widget.PagerTabStrip;
import carbon.widget.ViewPager;

import ru.velbeno.mlectoriy.R;

public class SearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.velbeno.mlectoriy.ui.catalog.views.SearchFragment target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when source
    // lacks this id.
    view = finder.findRequiredView(source, R.id.search_view_pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.search_view_title_strip, "field 'pagerTabStrip'");
    target.pagerTabStrip = (PagerTabStrip) view;
    view = finder.findRequiredView(source, R.id.search_view_progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.search_view_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  public static void reset(ru.velbeno.mlectoriy.ui.catalog.views.SearchFragment target) {
    target.pager = null;
    target.pagerTabStrip = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
