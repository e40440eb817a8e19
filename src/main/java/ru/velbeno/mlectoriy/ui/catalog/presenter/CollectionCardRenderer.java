/*
 * Card renderer for collections. The title comes from the collection's title field, the two
 * subtitle lines come from the base class's lecturers and lectures formatters, and accept reports
 * the collection type to a visitor.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.views.renderers.LectoriyObjectsCardRenderer;

public class CollectionCardRenderer extends LectoriyObjectsCardRenderer<LectoriyCollection> {

  /**
   * Starts with an empty list of collections.
   */
  public CollectionCardRenderer() {
    super(new ArrayList<LectoriyCollection>());
  }

  public CollectionCardRenderer(List<LectoriyCollection> lectoriyCollectionList) {
    super(lectoriyCollectionList);
  }

  @Override
  protected String prepareTitle(LectoriyCollection item) {
    return item.title;
  }

  /**
   * Returns whatever the visitor produces for the collection case.
   */
  @Override
  public <T> T accept(LectoriyObjectTypeVisitor<T> lectoriyObjectTypeVisitor) {
    return lectoriyObjectTypeVisitor.onCollection();
  }

  @Override
  public void renderView(ObjectCardView view, LectoriyCollection lectoriyCollection) {
    // Base rendering runs first, then the two subtitle lines are set on the same card.
    super.renderView(view, lectoriyCollection);
    view.setSubtitle(prepareSubtitle(lectoriyCollection));
    view.setSubtitle2(prepareSubtitle2(lectoriyCollection));
  }

  protected static String prepareSubtitle(LectoriyCollection item) {
    return formatLecturersDescription(item);
  }

  protected static String prepareSubtitle2(LectoriyCollection item) {
    return formatLecturesDescription(item);
  }
}
