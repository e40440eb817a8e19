/*
 * Dagger Factory for AttachmentViewer: each get() builds a new viewer from the
 * ActivityContextProvider its provider returns. create is a static shorthand for the constructor.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.attachment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;

public final class AttachmentViewer_Factory implements Factory<AttachmentViewer> {
  private final Provider<ActivityContextProvider> activityContextProvider;

  public AttachmentViewer_Factory(Provider<ActivityContextProvider> activityContextProvider) {
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public AttachmentViewer get() {
    return new AttachmentViewer(activityContextProvider.get());
  }

  public static Factory<AttachmentViewer> create(
      Provider<ActivityContextProvider> activityContextProvider) {
    return new AttachmentViewer_Factory(activityContextProvider);
  }
}
