/*
 * Contract for the main screen, which is asked to display one Lecture.
 */
package ru.velbeno.mlectoriy.ui.pages.view;

import ru.velbeno.mlectoriy.domain.Lecture;

public interface MainActivityView {
	void showLecture(Lecture lecture);
}
