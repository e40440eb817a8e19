/*
 * Binds and unbinds the seven widget fields of a LectoriyObjectCard. inject asks the finder for
 * each view by resource id as a required view, labelled with the field's name, then casts it to
 * the field's carbon ImageView or TextView type, so a layout with another widget type at one of
 * these ids fails at the cast. reset sets the same seven fields back to null, after which the
 * card's setters can no longer reach their views.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.view.View;

import butterknife.ButterKnife;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import ru.velbeno.mlectoriy.R;

public class LectoriyObjectCard$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ru.velbeno.mlectoriy.ui.catalog.views.LectoriyObjectCard target, Object source) {
    View view = finder.findRequiredView(source, R.id.fav_icon, "field 'favIcon'");
    target.favIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.object_image, "field 'imageIV'");
    target.imageIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.object_title, "field 'titleTV'");
    target.titleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.object_subtitle, "field 'subtitleTV'");
    target.subtitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.object_subtitle2, "field 'subtitle2TV'");
    target.subtitle2TV = (TextView) view;
    view = finder.findRequiredView(source, R.id.object_category, "field 'categoryTV'");
    target.categoryTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.object_header, "field 'headerTV'");
    target.headerTV = (TextView) view;
  }

  public static void reset(ru.velbeno.mlectoriy.ui.catalog.views.LectoriyObjectCard target) {
    target.favIcon = null;
    target.imageIV = null;
    target.titleTV = null;
    target.subtitleTV = null;
    target.subtitle2TV = null;
    target.categoryTV = null;
    target.headerTV = null;
  }
}
