/*
 * Holds the display state of one lecture section for data binding: a formatted start time, a
 * title, and whether the section is the one playing. The time is computed once in the constructor.
 * The title is recomputed whenever isCurrent changes, switching between a short and a full
 * HTML-rendered description.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class SectionViewModel {

    public ObservableField<CharSequence> title = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableBoolean isCurrent = new ObservableBoolean();

    private Lecture.Section section;

    public SectionViewModel(Lecture.Section section) {
        this.section = section;
        // Rendering happens before the callback is registered, and isCurrent starts false, so the
        // first title is always the short one.
        renderSection();
        setupObservableCallbacks();
    }

    /**
     * ObservableBoolean notifies only when the value changes, so setting the same value again does
     * not re-render the title.
     */
    public void setSectionCurrent(boolean isCurrent) {
        this.isCurrent.set(isCurrent);
    }

    public boolean isSectionCurrent() {
        return isCurrent.get();
    }

    private void renderSection() {
        renderTime();
        renderTitle();
    }

    private void renderTime() {
        String sectionFormattedTime = getSectionFormattedTime();
        time.set(sectionFormattedTime);
    }

    private String getSectionFormattedTime() {
        return UiUtils.formatDuration(section.begin.intValue());
    }

    private void renderTitle() {
        CharSequence sectionTitle = makeSectionTitle();
        title.set(sectionTitle);
    }

    private CharSequence makeSectionTitle() {
        return isSectionCurrent() ? getSectionFullDescription() : getSectionShortDescription();
    }

    private CharSequence getSectionShortDescription() {
        CharSequence sequence;
        if (section.title.isPresent()) {
            String htmlFormattedTitle = UiUtils.formatSectionTitleAsHTML(section);
            sequence = Html.fromHtml(htmlFormattedTitle);
        } else {
            // A section without a title shows a localized placeholder string instead.
            sequence = getInfoForAbsentTitle();
        }
        return sequence;
    }

    /**
     * Used for the current section whether or not the section has a title.
     */
    private CharSequence getSectionFullDescription() {
        String htmlFormattedDescription = UiUtils.formatFullSectionDescriptionAsHTML(section);
        return Html.fromHtml(htmlFormattedDescription);
    }

    private CharSequence getInfoForAbsentTitle() {
        return UiUtils.getStringById(R.string.lecture_sections_no_title);
    }

    private void setupObservableCallbacks() {
        subscribeToCurrentSectionChanges();
    }

    private void subscribeToCurrentSectionChanges() {
        isCurrent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Any change of isCurrent rebuilds the title from its new value.
                renderTitle();
            }
        });
    }

}
