/*
 * Binds the fragment's container field to the required view with id filter_view_container found in
 * the source, and reset sets that field back to null.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;

public class FilterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FilterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_view_container, "field 'container'");
    target.container = (ViewGroup) view;
  }

  public static void reset(FilterFragment target) {
    target.container = null;
  }
}
