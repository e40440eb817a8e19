/*
 * Holds observable fields that a data-bound layout reads to show a lecturer's title, photo and
 * degrees, plus an HTML-rendered description. It also forwards lecturer clicks to a Listener.
 * setLecturer and setDescription copy domain values into these fields. A null lecturer hides the
 * whole view through setVisible. Whether the description section shows is derived from the raw
 * description text.
 */
package ru.velbeno.mlectoriy.ui.lecture.description;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;
import android.view.View;

import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class InPlayerLectureDescriptionViewModel implements LectureDescriptionViewModel {

    public final ObservableField<CharSequence> lecturerTitle = new ObservableField<>();
    public final ObservableField<CharSequence> lecturerSubtitle = new ObservableField<>();
    public final ObservableField<String> lecturerPhotoUrl = new ObservableField<>();
    /**
     * Starts visible. Only setVisible changes it, and within this class it is called only with
     * false, from setLecturer(null).
     */
    public final ObservableBoolean isViewVisible = new ObservableBoolean(true);
    public final ObservableField<CharSequence> description = new ObservableField<>();
    public final ObservableBoolean isDescriptionVisible = new ObservableBoolean(false);

    private Listener listener;
    private Lecturer modelLecturer;
    private CharSequence modelDescription;

    /**
     * Bound to a click in the layout. It does nothing until both a listener and a lecturer are
     * set, and it passes only the lecturer's guid.
     */
    public void onLecturerClicked(View view) {
        if (listener != null && modelLecturer != null) {
            listener.onLecturerClicked(modelLecturer.guid);
        }
    }

    @Override
    public void setLecturer(Lecturer lecturer) {
        modelLecturer = lecturer;
        if (lecturer == null) {
            // The title, photo and subtitle fields keep the previous lecturer's values; only the
            // view's visibility changes.
            setVisible(false);
        } else {
            lecturerTitle.set(lecturer.title);
            lecturerPhotoUrl.set(lecturer.image);
            // Degrees are optional. When they are absent the subtitle is set to empty text, so the
            // previous lecturer's degrees are not shown.
            if (lecturer.degrees.isPresent()) {
                lecturerSubtitle.set(UiUtils.formatDegreesByNewline(lecturer.degrees.get()));
            } else {
                lecturerSubtitle.set("");
            }
        }
    }

    @Override
    public void setDescription(String description) {
        modelDescription = description;
        // Html.fromHtml turns the markup into styled text for display, and a null description
        // stays null.
        this.description.set(description != null ? Html.fromHtml(description) : null);
        // Visibility uses the raw string length, not the rendered text. For example, null or ""
        // hides the section, while any non-empty markup shows it even if it renders to nothing.
        isDescriptionVisible.set(description != null && description.length() > 0);
    }

    @Override
    public void setVisible(boolean isVisible) {
        isViewVisible.set(isVisible);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
