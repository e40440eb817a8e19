/*
 * Contract for a view model that shows a lecturer and a description, toggles its own visibility,
 * and reports lecturer clicks by the lecturer's guid through Listener.
 */
package ru.velbeno.mlectoriy.ui.lecture.description;

import ru.velbeno.mlectoriy.domain.Lecturer;

public interface LectureDescriptionViewModel {

    void setLecturer(Lecturer lecturer);
    void setDescription(String description);
    void setVisible(boolean isVisible);
    void setListener(Listener listener);

    interface Listener {
        void onLecturerClicked(String lecturerGuid);
    }

}
