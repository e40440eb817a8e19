/*
 * Contract for a section display: it gets the section list, a listener and the playback position
 * in seconds, and its listener asks the host to seek to a section's start time.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import java.util.List;

import ru.velbeno.mlectoriy.domain.Lecture;

public interface SectionsView {
    void setSections(List<? extends Lecture.Section> sections);
    void setListener(SectionsViewListener listener);
    void updateTime(long seconds);

    public static interface SectionsViewListener {
        void seekToSectionBeginTime(long time);
    }
}
