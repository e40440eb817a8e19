/*
 * Adds four setters that fill a lecture page to the loading, retry and error calls of LoadingView.
 */
package ru.velbeno.mlectoriy.ui.base;

import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;

/**
 * View for Lecture page.
 */
public interface LectureView extends LoadingView {

    void setLecture(Lecture lecture);

    void setLecturer(Lecturer lecturer);

    void setNextLecture(Lecture lecture);

    void setBannerObject(BannerObject banner);
}
