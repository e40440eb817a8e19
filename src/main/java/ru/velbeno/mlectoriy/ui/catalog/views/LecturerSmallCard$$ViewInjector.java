/*
 * Binds the four widget fields of a LecturerSmallCard (photo, title, subtitle and favourite icon).
 * inject looks each id up as a required view through the finder and casts it to the field's carbon
 * type, so a wrong widget type at an id fails at the cast. reset clears the same four fields to
 * null.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.view.View;

import butterknife.ButterKnife;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import ru.velbeno.mlectoriy.R;

public class LecturerSmallCard$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ru.velbeno.mlectoriy.ui.catalog.views.LecturerSmallCard target, Object source) {
    View view = finder.findRequiredView(source, R.id.lecturer_image, "field 'photoIV'");
    target.photoIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lecturer_title, "field 'titleTV'");
    target.titleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.lecturer_subtitle, "field 'subtitleTV'");
    target.subtitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.fav_icon, "field 'favIcon'");
    target.favIcon = (ImageView) view;
  }

  public static void reset(ru.velbeno.mlectoriy.ui.catalog.views.LecturerSmallCard target) {
    target.photoIV = null;
    target.titleTV = null;
    target.subtitleTV = null;
    target.favIcon = null;
  }
}
