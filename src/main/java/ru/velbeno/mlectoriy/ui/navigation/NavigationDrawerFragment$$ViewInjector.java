/*
 * Attaches the drawer fragment's list and progress bar fields to views found by id under a source,
 * and nulls them again on reset.
 */
package ru.velbeno.mlectoriy.ui.navigation;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.views.loaders.CustomContentLoadingProgressBar;

public class NavigationDrawerFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing, and the quoted text names the field in that
   * failure message.
   */
  public static void inject(ButterKnife.Finder finder, final ru.velbeno.mlectoriy.ui.navigation.NavigationDrawerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_panel_list, "field 'mDrawerListView'");
    target.mDrawerListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.navigation_panel_progress_bar, "field 'progressBar'");
    target.progressBar = (CustomContentLoadingProgressBar) view;
  }

  /**
   * Clearing both fields keeps the fragment from holding views of a discarded layout.
   */
  public static void reset(NavigationDrawerFragment target) {
    target.mDrawerListView = null;
    target.progressBar = null;
  }
}
