package ru.velbeno.mlectoriy.ui.base.views.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout that fits its CondensableView children into the width it is given, less its
 * siblings' minimum widths: expanded if they fit, else condensed, else collapsed.
 */
public class AutoCondesableWidthLinearLayout extends LinearLayout {

    public AutoCondesableWidthLinearLayout(Context context) {
        super(context);
    }

    public AutoCondesableWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCondesableWidthLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int available = MeasureSpec.getSize(widthMeasureSpec);
            // The siblings keep their minimum widths: the search bar beside it keeps room for its query.
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) != this) {
                    available -= parent.getChildAt(i).getMinimumWidth();
                }
            }
            int unbounded = MeasureSpec.makeMeasureSpec(available, MeasureSpec.UNSPECIFIED);
            // 0 expanded, 1 condensed, 2 collapsed; the first mode whose natural width fits wins.
            for (int mode = 0; mode < 3; mode++) {
                applyMode(mode);
                super.onMeasure(unbounded, heightMeasureSpec);
                if (getMeasuredWidth() <= available) {
                    break;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyMode(int mode) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CondensableView) {
                CondensableView view = (CondensableView) child;
                if (mode == 0 && (view.isCondensed() || view.isCollapsed())) {
                    view.expand();
                } else if (mode == 1 && !view.isCondensed()) {
                    view.condense();
                } else if (mode == 2 && !view.isCollapsed()) {
                    view.collapse();
                }
            }
        }
    }
}
