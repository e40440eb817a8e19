/*
 * Contract for views that switch among expanded, condensed and collapsed display modes.
 */
package ru.velbeno.mlectoriy.ui.base.views.toolbar;

public interface CondensableView {

  void condense();
  void collapse();
  void expand();

  boolean isCollapsed();
  boolean isCondensed();

}
