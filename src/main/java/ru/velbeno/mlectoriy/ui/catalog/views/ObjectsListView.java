package ru.velbeno.mlectoriy.ui.catalog.views;

import com.venmo.cursor.IterableCursor;

import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.ui.base.LoadingView;

/**
 * List of objects of one type, picked by GUIDs.
 */
public interface ObjectsListView extends LoadingView {

    List<String> provideGuids();

    LectoriyObjectTypeVisitor.Acceptor getAcceptor();

    void renderObjects(IterableCursor<? extends LectoriyObject> objects);

    void showFilterMenu();
}
