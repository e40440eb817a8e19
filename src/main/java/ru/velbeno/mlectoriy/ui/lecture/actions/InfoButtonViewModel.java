/*
 * Base state for a lecture action button, kept in data-binding observables so that bound layouts
 * update when a subclass changes the icon, label, enabled flag or progress flag. Clicks arrive
 * through onClick and are passed to one optional Listener. Subclasses set icon, progress and text
 * together through setValues.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

public abstract class InfoButtonViewModel {
    @DrawableRes
    public final ObservableField<Integer> imageRes = new ObservableField<>();

    public final ObservableField<ColorFilter> colorFilter = new ObservableField<>();

    @StringRes
    public final ObservableField<Integer> btnTextRes = new ObservableField<>();

    public final ObservableBoolean isEnabled = new ObservableBoolean(true);

    public final ObservableBoolean isInProgress = new ObservableBoolean();

    private Listener listener;

    /**
     * Unlike the observable fields, visibility is a plain int, so setVisibility notifies no
     * binding. It starts as View.VISIBLE, and readers must call getVisibility to see changes.
     */
    private int visibility = View.VISIBLE;

    /**
     * SRC_ATOP paints the filter colour over the drawable only where its pixels are not
     * transparent, so the icon keeps its shape but takes a single colour.
     */
    protected InfoButtonViewModel() {
        // -1 is opaque white
        colorFilter.set(new PorterDuffColorFilter(
                -1, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Only one listener is held: a new call replaces the previous one, and passing null stops
     * clicks from going anywhere.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The View argument is not used. With no listener set, the click is dropped silently.
     */
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick();
        }
    }

    protected void setValues(@DrawableRes int image, boolean progress, @StringRes int text) {
        setImage(image);
        setIsInProgress(progress);
        setText(text);
    }

    protected void setImage(@DrawableRes int image) {
        imageRes.set(image);
    }

    protected void setText(@StringRes int text) {
        btnTextRes.set(text);
    }

    protected void setIsInProgress(boolean isInProgress) {
        this.isInProgress.set(isInProgress);
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }

    public interface Listener {
        void onClick();
    }
}
