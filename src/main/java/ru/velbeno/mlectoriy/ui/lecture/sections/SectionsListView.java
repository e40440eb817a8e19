/*
 * Lists lecture sections in a single-choice ListView where the checked row shows the full
 * description on a configurable background, and other rows show the short title. An optional
 * header row comes first: either fixed bold text or a mirror of the current section. itemsOffset
 * converts between list positions, which count that header, and section indexes. Row taps report
 * the section index, refresh the header, log analytics and redraw. setCurrentSection does the same
 * checking for playback-driven changes.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class SectionsListView extends ListView {

    /**
     * Number of header rows before the first section, 0 or 1 here. Example: with a header, section
     * 2 sits at list position 3.
     */
    private int itemsOffset = 0;
    private SectionsListViewModel.OnSectionClickListener listener;
    private BaseAdapter adapter;
    private boolean isShowingSectionInHeader = false;

    @Inject LectureAnalytics lectureAnalytics;

    public SectionsListView(Context context) {
        super(context);
        init(context);
    }

    public SectionsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SectionsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Background for the checked row; 0 means none, since setBackgroundResource(0) clears it.
     */
    @DrawableRes
    private int checkedBackgroundResDrawable = 0;

    private void init(Context context) {
        // Must run before any click, because the click handler logs through lectureAnalytics.
        makeInjection();
        // Single choice lets getCheckedItemPosition identify the one highlighted row.
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (SectionsListView.this.listener != null) {
                    // The list position includes header rows, so the offset is removed to get the
                    // section index.
                    SectionsListView.this.listener.onSectionClicked(position - itemsOffset);
                }
                // getItem removes itemsOffset itself, so it receives the raw list position here.
                updateSectionInHeader((Lecture.Section) adapter.getItem(position));
                lectureAnalytics.sectionTapped();
                // Redraws the rows so the newly checked one gets the full description and
                // background.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void makeInjection() {
        lectureAnalytics = LectoriyApplication.getAppComponent().provideLectureAnalytics();
    }

    public void setListener(SectionsListViewModel.OnSectionClickListener listener) {
        this.listener = listener;
    }

    public void setSections(@Nullable List<Lecture.Section> sections) {
        Lecture.Section sectionToShowInHeader;
        // A null or empty list removes the adapter and shows an empty-title section in the header.
        // Otherwise the header starts with the first section.
        if (sections == null || sections.size() <= 0) {
            adapter = null;
            sectionToShowInHeader = Lecture.Section.justOfTitle("");
        } else {
            adapter = new SectionsAdapter(sections);
            sectionToShowInHeader = sections.get(0);
        }
        setAdapter(adapter);
        updateSectionInHeader(sectionToShowInHeader);
    }

    /**
     * getView receives positions counted from the first section, while getItem takes a list
     * position that includes header rows, as this class passes it.
     */
    private class SectionsAdapter extends BaseAdapter {

        private List<? extends Lecture.Section> sections;

        private SectionsAdapter(List<? extends Lecture.Section> sections) {
            this.sections = sections;
        }

        @Override
        public int getCount() {
            return sections != null? sections.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return sections.get(position - itemsOffset);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SectionView sectionView = (SectionView) convertView;
            final Lecture.Section section = sections.get(position);
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (null == sectionView) {
                // A recycled convertView is reused; only a missing one is inflated, with its width
                // forced to fill the list.
                sectionView = (SectionView) li.inflate(R.layout.section_view_parametrized, parent, false);
                final ViewGroup.LayoutParams lp = sectionView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                sectionView.setLayoutParams(lp);
            }

            sectionView.setTime(section.begin.intValue());
            // The checked position counts header rows, so the offset is added before comparing.
            if (itemsOffset + position == getCheckedItemPosition()) {
                sectionView.setTitleFromHTML(UiUtils.formatFullSectionDescriptionAsHTML(section));
                sectionView.setBackgroundResource(checkedBackgroundResDrawable);
            } else {
                sectionView.setTitleFromHTML(UiUtils.formatSectionTitleAsHTML(section));
                // Clearing the background keeps a recycled row from keeping the highlight.
                sectionView.setBackgroundResource(0);
            }
            return sectionView;
        }
    }

    private SectionView headerView;
    private OnClickListener onHeaderClickListener;

    /**
     * Adds a bold, non-selectable text header. The time view is INVISIBLE, so it still takes
     * space. Section positions shift by one.
     */
    public void setHeaderText(String header) {
        final SectionView sectionView = new SectionView(getContext());
        sectionView.timeTV.setVisibility(INVISIBLE);
        sectionView.titleTV.setTypeface(Typeface.DEFAULT_BOLD);
        sectionView.setTitle(header);
        addHeaderView(sectionView, null, false);
        itemsOffset = 1;
    }

    /**
     * With true, adds a non-selectable header that mirrors the current section, with the time
     * hidden and a minimum height. updateSectionInHeader writes into it. With false, nothing
     * changes.
     */
    public void setCurrentSectionAsHeader(boolean asHeader) {
        if (asHeader) {
            final SectionView sectionView = new SectionView(getContext());
            sectionView.timeTV.setVisibility(GONE);
            sectionView.setMinimumHeight((int) UiUtils.getDimen(R.dimen.section_panel_min_height));
            addHeaderView(sectionView, null, false);
            itemsOffset = 1;
            isShowingSectionInHeader = true;
            headerView = sectionView;
            headerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it may be set after the header is
                    // created.
                    if (onHeaderClickListener != null) {
                        onHeaderClickListener.onClick(view);
                    }
                }
            });
        }
    }
    public void setOnHeaderClickListener(OnClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    public void setCurrentSection(int playingSectionPosition) {
        // No current section clears the selection.
        if (playingSectionPosition == SectionsCoreModel.CURRENT_SECTION_INVALID) {
            this.clearChoices();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (this.getCheckedItemPosition() != itemsOffset + playingSectionPosition) {
            this.setItemChecked(itemsOffset + playingSectionPosition, true);
            if (adapter != null) {
                // getItem subtracts the offset again, so this resolves to section
                // playingSectionPosition.
                updateSectionInHeader((Lecture.Section) adapter.getItem(itemsOffset + playingSectionPosition));
            }
        }


    }

    private boolean hasSectionsToShow() {
        // True only while a non-empty list is shown, because setSections drops the adapter for
        // empty input.
        return adapter != null;
    }

    public void updateSectionInHeader(Lecture.Section section) {
        // No-op unless the mirroring header was added; headerView is set together with this flag.
        if (isShowingSectionInHeader) {
            headerView.setTitleFromHTML(UiUtils.formatFullSectionDescriptionAsHTML(section));
        }
    }

    public void setCheckedSectionsBackgroundResDrawable(@DrawableRes int id) {
        checkedBackgroundResDrawable = id;
        if (adapter != null) {
            // Redraws so the checked row picks up the new background.
            adapter.notifyDataSetChanged();
        }
    }

}
