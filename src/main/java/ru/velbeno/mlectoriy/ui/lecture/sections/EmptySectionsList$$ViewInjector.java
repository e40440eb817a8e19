/*
 * Binds the two EmptySectionsList button fields to views found by id in a source, and reset clears
 * them again; inject must run before anything uses those fields.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.view.View;

import butterknife.ButterKnife;

import carbon.widget.Button;
import carbon.widget.ImageView;

import ru.velbeno.mlectoriy.R;

public class EmptySectionsList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.velbeno.mlectoriy.ui.lecture.sections.EmptySectionsList target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the field in its message, so a layout
    // without these ids stops injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.email_us_icon, "field 'emailButton'");
    target.emailButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.donate_button, "field 'donateButton'");
    target.donateButton = (Button) view;
  }

  public static void reset(ru.velbeno.mlectoriy.ui.lecture.sections.EmptySectionsList target) {
    target.emailButton = null;
    target.donateButton = null;
  }
}
