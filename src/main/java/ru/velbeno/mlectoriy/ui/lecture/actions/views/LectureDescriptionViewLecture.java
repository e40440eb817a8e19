/*
 * Contract for the description screen: the view hands out its guids and object-type acceptor, and
 * it takes a description, a card renderer and a page URL to show, on top of loading and download
 * behaviour.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.views;

import java.util.ArrayList;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.ui.base.LectureDownloadView;
import ru.velbeno.mlectoriy.ui.base.LoadingView;
import ru.velbeno.mlectoriy.ui.base.ObjectsCardRenderer;

public interface LectureDescriptionViewLecture extends LoadingView, LectureDownloadView {
    ArrayList<String> provideGuids();

    void setDescription(String description);

    void setRenderer(ObjectsCardRenderer renderer);

    LectoriyObjectTypeVisitor.Acceptor provideAcceptor();

    void showHtmlPage(String url);
}
