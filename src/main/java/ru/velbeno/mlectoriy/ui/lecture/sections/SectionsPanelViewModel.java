/*
 * Extends the section list view-model with a header click listener, a current-section title, and
 * previous/next steps. The steps move currentSectionOrder by one through the core model's
 * onItemClick.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.databinding.ObservableField;
import android.view.View;

public class SectionsPanelViewModel extends SectionsListViewModel {
    public View.OnClickListener onHeaderClickListener;
    public ObservableField<String> currentSectionTitle = new ObservableField<>();

    public void setOnHeaderClickListener(View.OnClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    public SectionsPanelViewModel(SectionsCoreModel sectionsCoreModel) {
        super(sectionsCoreModel);
    }

    /**
     * Acts only when hasPrevious is true. For example, current order 3 calls onItemClick(2); the
     * next step works the same way with +1.
     */
    public void moveToPrevious(View v) {
        if (sectionsCoreModel.hasPrevious.get())
            sectionsCoreModel.onItemClick(sectionsCoreModel.currentSectionOrder.get() - 1);
    }

    public void moveToNext(View v) {
        if (sectionsCoreModel.hasNext.get())
            sectionsCoreModel.onItemClick(sectionsCoreModel.currentSectionOrder.get() + 1);
    }

}
