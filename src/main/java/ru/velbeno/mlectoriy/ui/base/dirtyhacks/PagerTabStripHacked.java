/*
 * Subclasses the carbon PagerTabStrip, passes all three view constructors to it unchanged, and
 * guards a single override.
 */
package ru.velbeno.mlectoriy.ui.base.dirtyhacks;

import android.content.Context;
import android.util.AttributeSet;

import carbon.widget.PagerTabStrip;

/**
 * PagerTabStrip that ignores page selection while no ViewPager is attached.
 */
public class PagerTabStripHacked extends PagerTabStrip {
    public PagerTabStripHacked(Context context) {
        super(context);
    }

    public PagerTabStripHacked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerTabStripHacked(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelectedPage(int position) {
        // When no ViewPager is attached the requested position is dropped rather than kept, so it
        // is not applied once a pager arrives.
        if (getViewPager() != null) {
            super.setSelectedPage(position);
        }
    }
}
