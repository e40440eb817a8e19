/*
 * Binds YouTubeLectureActivity's views. inject first runs the base drawer activity's binding, then
 * looks up R.id.container as a required view and casts it to FrameLayout. reset clears the base
 * fields and then container.
 */
package ru.velbeno.mlectoriy.ui.lecture.youtube;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.activity.BaseNavDrawerActivity$$ViewInjector;

public class YouTubeLectureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YouTubeLectureActivity target, Object source) {
    BaseNavDrawerActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the view is absent, and its message names the 'container' field.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (FrameLayout) view;
  }

  public static void reset(YouTubeLectureActivity target) {
    BaseNavDrawerActivity$$ViewInjector.reset(target);
    target.container = null;
  }
}
