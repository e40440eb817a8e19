/*
 * Binds DownloadsFragment's container and empty view. inject looks each one up by id in the given
 * source with findRequiredView, and reset sets both back to null so the fragment drops its view
 * references.
 */
package ru.velbeno.mlectoriy.ui.downloads;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;

public class DownloadsFragment$$ViewInjector {
   public DownloadsFragment$$ViewInjector() {
   }

   public static void inject(ButterKnife.Finder finder, DownloadsFragment target, Object source) {
      target.container = (ViewGroup)finder.findRequiredView(source, R.id.downloads_container, "field 'container'");
      target.emptyView = finder.findRequiredView(source, R.id.downloads_empty_view_layout, "field 'emptyView'");
   }

   public static void reset(DownloadsFragment target) {
      target.container = null;
      target.emptyView = null;
   }
}
