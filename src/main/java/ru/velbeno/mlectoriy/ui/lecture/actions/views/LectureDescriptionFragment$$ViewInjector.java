/*
 * Binds the six view fields of LectureDescriptionFragment to views looked up by id in a source,
 * and clears them again. inject must run against an inflated layout before the fragment touches
 * any of these fields, and reset nulls them all so the fragment stops holding the views.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;

public class LectureDescriptionFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails here with a message naming
   * the field, and the casts that follow assume the layout uses matching view types.
   */
  public static void inject(ButterKnife.Finder finder, final LectureDescriptionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lecture_description_container, "field 'container'");
    target.container = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.lecture_description_text, "field 'descriptionTV'");
    target.descriptionTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.lecture_description_download_card, "field 'downloadCard'");
    target.downloadCard = view;
    view = finder.findRequiredView(source, R.id.lecture_description_download_ic, "field 'downloadIV'");
    target.downloadIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lecture_description_download_text, "field 'downloadTV'");
    target.downloadTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.lecture_description_download_progress_bar, "field 'downloadBar'");
    target.downloadBar = view;
  }

  public static void reset(LectureDescriptionFragment target) {
    target.container = null;
    target.descriptionTV = null;
    target.downloadCard = null;
    target.downloadIV = null;
    target.downloadTV = null;
    target.downloadBar = null;
  }
}
