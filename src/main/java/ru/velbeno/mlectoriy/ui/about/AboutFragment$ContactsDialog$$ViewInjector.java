/*
 * Binds the four contact views of the contacts dialog to its fields by layout id, and reset clears
 * them again; every view is kept as a plain View, with no cast.
 */
package ru.velbeno.mlectoriy.ui.about;

import android.view.View;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;

public class AboutFragment$ContactsDialog$$ViewInjector {
  /**
   * All four lookups are required, so the dialog layout must hold every id even when a member has
   * no link for that contact.
   */
  public static void inject(ButterKnife.Finder finder, final AboutFragment.ContactsDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_vk, "field 'vk'");
    target.vk = view;
    view = finder.findRequiredView(source, R.id.contacts_facebook, "field 'facebook'");
    target.facebook = view;
    view = finder.findRequiredView(source, R.id.contacts_linkedin, "field 'linkedIn'");
    target.linkedIn = view;
    view = finder.findRequiredView(source, R.id.contacts_email, "field 'email'");
    target.email = view;
  }

  public static void reset(AboutFragment.ContactsDialog target) {
    target.vk = null;
    target.facebook = null;
    target.linkedIn = null;
    target.email = null;
  }
}
