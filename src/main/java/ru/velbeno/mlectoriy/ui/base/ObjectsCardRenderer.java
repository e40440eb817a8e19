package ru.velbeno.mlectoriy.ui.base;

import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

/**
 * Entity that can render objects
 * @param <S> type of objects.
 */
public interface ObjectsCardRenderer<S extends LectoriyObject> {

    /**
     * Renders either a given object or the item at a position.
     */
    void renderView(ObjectCardView objectCardView, S object);
    void renderView(ObjectCardView objectCardView, int position);
    <T> T accept(LectoriyObjectTypeVisitor<T> visitor);
    int getCount();
    S getItem(int position);
}
