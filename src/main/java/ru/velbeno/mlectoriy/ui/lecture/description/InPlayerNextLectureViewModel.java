/*
 * Drives a "next lecture" panel. It stores the lecture's image URL and title in observable fields
 * and shows the panel only when a lecture has been set and needToShow is true. Each setter
 * recomputes visibility, so the two calls may come in either order. A button click reaches the
 * listener only once a lecture exists.
 */
package ru.velbeno.mlectoriy.ui.lecture.description;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import ru.velbeno.mlectoriy.domain.Lecture;

public class InPlayerNextLectureViewModel {

    /**
     * Derived value that updateVisibility rewrites after each setLecture or setNeedToShow call.
     */
    public final ObservableBoolean isViewVisible = new ObservableBoolean(false);
    public final ObservableField<String> lectureImageUrl = new ObservableField<>();
    public final ObservableField<String> lectureTitle = new ObservableField<>();
    public final ObservableBoolean needToShow = new ObservableBoolean(false);

    private Lecture lecture;
    private View.OnClickListener onNextButtonListener;

    /**
     * The lecture must not be null, because its image and title are read at once.
     */
    public void setLecture(Lecture lecture) {
        this.lecture = lecture;
        lectureImageUrl.set(lecture.image);
        lectureTitle.set(lecture.title);
        updateVisibility();
    }

    public void setNeedToShow(boolean needToShow) {
        this.needToShow.set(needToShow);
        updateVisibility();
    }

    public void setOnNextButtonListener(View.OnClickListener listener) {
        this.onNextButtonListener = listener;
    }

    /**
     * Bound to the next button in the layout. The click view is passed through to the listener
     * unchanged.
     */
    public void onNextButtonClick(View view) {
        if (lecture != null && onNextButtonListener != null) {
            onNextButtonListener.onClick(view);
        }
    }

    private void updateVisibility() {
        // For example, needToShow true with no lecture yet keeps the panel hidden. A later
        // setLecture then makes it visible without another setNeedToShow call.
        boolean visible = (lecture != null) && this.needToShow.get();
        isViewVisible.set(visible);
    }
}
