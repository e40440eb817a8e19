/*
 * Binds the about screen's views to the fields of an AboutFragment: inject looks up each view by
 * its layout id and stores it in the matching field, casting three of them to Button and one to
 * EntityCard, while reset sets the same five fields back to null.
 */
package ru.velbeno.mlectoriy.ui.about;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.catalog.views.EntityCard;

public class AboutFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids makes the finder throw instead
   * of leaving the field null; the quoted text names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final AboutFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_crew, "field 'crewCard'");
    target.crewCard = (EntityCard) view;
    view = finder.findRequiredView(source, R.id.contacts_feedback_email, "field 'feedbackBtn'");
    target.feedbackBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.contacts_vk_group, "field 'vkBtn'");
    target.vkBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.contacts_rate_us, "field 'rateUsBtn'");
    target.rateUsBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.about_zachotka, "field 'zachotka'");
    target.zachotka = view;
  }

  public static void reset(AboutFragment target) {
    target.crewCard = null;
    target.feedbackBtn = null;
    target.vkBtn = null;
    target.rateUsBtn = null;
    target.zachotka = null;
  }
}
