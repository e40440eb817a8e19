/*
 * Shows sections as a vertical stack of data-bound rows, one per section, each backed by a
 * SectionViewModel. setSections rebuilds everything: it drops old models and views, creates a
 * model per section, inflates a row bound to each, then attaches click handlers by child index.
 * setCurrentSection marks at most one model current, which re-renders that row's title through
 * data binding. Clicks report the section index to the listener.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import carbon.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.databinding.SectionViewBinding;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.Utils;

public class SectionsLinearLayout extends LinearLayout {

    /**
     * Kept in section order, so index i matches child view i and section i.
     */
    private List<SectionViewModel> sectionViewModels = new ArrayList<>();
    private SectionsListViewModel.OnSectionClickListener listener;

    public SectionsLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public SectionsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SectionsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) { }

    public void setListener(SectionsListViewModel.OnSectionClickListener listener) {
        this.listener = listener;
    }

    public void setSections(@Nullable List<Lecture.Section> sections) {
        // Clearing first means a null or empty list leaves the layout with no rows.
        clearAll();
        if (sections != null && sections.size() > 0) {
            addViewModelsFrom(sections);
            bakeViews();
            // Runs after the rows are inflated, because handlers are attached to existing
            // children.
            makeOnClickListenersForAllViews();
        }
    }

    public void setCurrentSection(int playingSectionPosition) {
        // Every model is reset first, so at most one section is current afterwards.
        deselectAllSections();
        // CURRENT_SECTION_INVALID and positions at or past the end only clear the selection.
        if (sectionViewModels != null
                && sectionViewModels.size() > playingSectionPosition
                && playingSectionPosition != SectionsCoreModel.CURRENT_SECTION_INVALID) {
            sectionViewModels.get(playingSectionPosition).setSectionCurrent(true);
        }
    }

    private void addViewModelsFrom(List<Lecture.Section> sections) {
        checkIfViewModelsListExists();
        for (Lecture.Section section : sections) {
            addSectionViewModel(section);
        }
    }

    private void addSectionViewModel(Lecture.Section section) {
        Utils.debugAssert(sectionViewModels != null);
        sectionViewModels.add(new SectionViewModel(section));
    }

    private void checkIfViewModelsListExists() {
        if (sectionViewModels == null) {
            sectionViewModels = new ArrayList<>();
        }
    }

    private void makeOnClickListenersForAllViews() {
        for (int i = 0; i < getChildCount(); i++) {
            // The child index is used as the section position. This holds because clearAll removed
            // earlier views before rows were added in model order.
            setupClickListenerForChildViewAtPosition(getChildAt(i), i);
        }
    }

    private void setupClickListenerForChildViewAtPosition(View child, final int position) {
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured per row, but the listener is read at click time, so a
                // listener set later still receives clicks.
                if (SectionsLinearLayout.this.listener != null) {
                    SectionsLinearLayout.this.listener.onSectionClicked(position);
                }
            }
        });
    }

    private void deselectAllSections() {
        for (final SectionViewModel sectionViewModel : sectionViewModels) {
            sectionViewModel.setSectionCurrent(false);
        }
    }

    private void clearAll() {
        checkIfViewModelsListExists();
        sectionViewModels.clear();
        // Views and models are cleared together so their indexes stay aligned.
        removeAllViews();
    }

    private void bakeViews() {
        Utils.debugAssert(sectionViewModels != null);

        for (int i = 0; i < sectionViewModels.size(); i++) {
            addNewSectionView(sectionViewModels.get(i));
        }
    }

    private void addNewSectionView(SectionViewModel sectionViewModel) {
        // Inflating with attachToRoot true appends the row to this layout as its next child.
        SectionViewBinding binding = SectionViewBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        binding.setSectionModel(sectionViewModel);
        fixSectionViewDividers(binding);
    }

    private void fixSectionViewDividers(SectionViewBinding binding) {
        // Makes the divider visible on every row.
        binding.divider.setVisibility(View.VISIBLE);
    }

}
