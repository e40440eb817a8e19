/*
 * Tracks which section of a lecture is playing from a stream of play times, and derives flags for
 * whether earlier or later sections exist. Setting sections resets the current order and
 * recomputes hasSections. Each play time update picks a section, and each order change recomputes
 * hasPrevious and hasNext, so the observables form a chain driven by setSections and updateTime.
 * Item clicks become seek requests on the listener.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

import java.util.List;

import ru.velbeno.mlectoriy.domain.Lecture;

public class SectionsCoreModel {

    public interface Listener {
        void seekToSectionBeginTime(long beginTime);
    }

    /**
     * Order value meaning no section is current; it is also the initial value.
     */
    public static final int CURRENT_SECTION_INVALID = -1;
    /**
     * A section counts as started this many units before its begin, in the same units as playTime.
     */
    private static final int BUFFERING_HACK = 300;
    private Listener listener;

    public ObservableField<List<Lecture.Section>> sections = new ObservableField<>();
    public ObservableLong playTime = new ObservableLong();
    public ObservableInt currentSectionOrder = new ObservableInt(CURRENT_SECTION_INVALID);
    public ObservableBoolean hasSections = new ObservableBoolean(false);
    public ObservableBoolean hasPrevious = new ObservableBoolean(false);
    public ObservableBoolean hasNext = new ObservableBoolean(false);

    public SectionsCoreModel() {
        connectPlayTimeUpdateCallbacks();
        connectCurrentSectionOrderUpdateCallbacks();
        connectSectionsUpdateCallbacks();
    }

    private void connectPlayTimeUpdateCallbacks() {
        playTime.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (hasSections.get()) {
                    final List<Lecture.Section> sectionList = sections.get();
                    // Scans from the last section down and takes the first whose begin minus
                    // BUFFERING_HACK is below the play time. Example: begins 0, 60000, 120000 with
                    // play time 59800 give order 1, since 59700 < 59800. If no section qualifies,
                    // the order is left unchanged.
                    for (int order = sectionList.size() - 1; order >= 0; order--) {
                        Lecture.Section section = sectionList.get(order);
                        if (section.begin.intValue() - BUFFERING_HACK < playTime.get()) {
                            currentSectionOrder.set(order);
                            return;
                        }
                    }
                }
            }
        });
    }

    private void connectCurrentSectionOrderUpdateCallbacks() {
        currentSectionOrder.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                final List<Lecture.Section> sectionList = sections.get();
                if (hasSections.get() && sectionList != null) {
                    final int sectionsTotal = sectionList.size();
                    // Example with 3 sections: order 0 gives hasPrevious false and hasNext true,
                    // order 2 gives true and false, and CURRENT_SECTION_INVALID gives false and
                    // true.
                    hasPrevious.set(currentSectionOrder.get() > 0);
                    hasNext.set(currentSectionOrder.get() < sectionsTotal - 1);
                }
            }
        });
    }

    private void connectSectionsUpdateCallbacks() {
        sections.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Any new list invalidates the previous current order.
                currentSectionOrder.set(CURRENT_SECTION_INVALID);
                final List<Lecture.Section> sectionList = sections.get();
                if (sectionList == null || sectionList.size() < 1) {
                    hasSections.set(false);
                } else {
                    hasSections.set(true);
                }
                // Forces hasSections callbacks even when the value did not change, since set
                // notifies only on a change.
                hasSections.notifyChange();
            }
        });
    }

    public void onItemClick(int position) {
        final List<Lecture.Section> sectionList = sections.get();
        // Clicks are ignored when there is no listener, no list, or a position at or past the end.
        if (listener != null
                && sectionList != null
                && sectionList.size() > position) {
            // The section begin is narrowed to an int, then widened to the long seek time.
            listener.seekToSectionBeginTime(sectionList.get(position).begin.intValue());
        }
    }

    public void setSections(List<Lecture.Section> sections) {
        this.sections.set(sections);
        // Forces the sections callback even when the same list object is set again, which set
        // alone would not report.
        this.sections.notifyChange();
    }

    public void updateTime( long ms) {
        playTime.set(ms);
    }

    public void  setListener(Listener listener) {
        this.listener = listener;
    }

}
