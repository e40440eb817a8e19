/*
 * The presenter and player controller write to this view: lecture, lecturer (possibly null),
 * banner and error display, plus bindObservable for wrapping streams.
 */
package ru.velbeno.mlectoriy.ui.lecture.youtube;

import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;

import rx.Observable;

public interface YouTubeView {
    void showError();
    void setLecture(Lecture lecture);
    void setLecturer(Lecturer lecturer);
    void setBanner(BannerObject bannerObject);

    <T> Observable<T> bindObservable(Observable<T> observable);
}
