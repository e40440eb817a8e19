/*
 * A FrameLayout that inflates the sections panel layout into itself from every constructor and
 * keeps the resulting binding. setSectionsModel passes a SectionsPanelViewModel to that binding,
 * and scrollToUp smooth-scrolls the bound list back to its first item.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import carbon.widget.FrameLayout;

import ru.velbeno.mlectoriy.databinding.SectionsPanelViewBinding;

public class SectionsPanelView extends FrameLayout {
    SectionsPanelViewBinding binding;

    public SectionsPanelView(Context context) {
        super(context);
        init(context);
    }

    public SectionsPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SectionsPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot=true makes the inflated layout a child of this view, so the binding exists
        // before any setter or scrollToUp call.
        binding = SectionsPanelViewBinding.inflate(inflater, this, true);
    }

    public void setSectionsModel(SectionsPanelViewModel model) {
        binding.setSectionsModel(model);
    }

    public void scrollToUp() {
        if (binding != null)
            binding.sectionsListView.smoothScrollToPosition(0);
    }

}
