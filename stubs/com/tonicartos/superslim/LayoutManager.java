// Stand-in for com.tonicartos.superslim.LayoutManager (library not served): vertical rows; a grid section puts its items numColumns to a row.
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LayoutManager extends RecyclerView.LayoutManager {

    /** First laid-out row: its adapter position and its top relative to the padding. */
    private int anchorPos;
    private int anchorTop;
    /** Views fetched during one pass, by position, so each is bound once. */
    private final SparseArray<View> fetched = new SparseArray<>();
    private final List<View> row = new ArrayList<>();
    private int rowEnd;

    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return GridSLM.LayoutParams.from(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        detachAndScrapAttachedViews(recycler);
        if (count == 0) {
            anchorPos = 0;
            anchorTop = 0;
        } else {
            anchorPos = rowStart(recycler, Math.min(anchorPos, count - 1));
            fill(recycler, count);
        }
        recycleUnused(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        detachAndScrapAttachedViews(recycler);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int top = anchorTop - dy;
        while (top > 0 && anchorPos > 0) {
            anchorPos = rowStart(recycler, anchorPos - 1);
            top -= measureRow(recycler, anchorPos, count);
        }
        if (top > 0) {
            top = 0;
        }
        if (dy > 0) {
            // Stop where the last row meets the bottom edge.
            int bottom = top;
            for (int pos = anchorPos; pos < count && bottom < height; pos = rowEnd) {
                bottom += measureRow(recycler, pos, count);
            }
            if (bottom < height) {
                top = Math.min(anchorTop, top + height - bottom);
            }
        }
        int scrolled = anchorTop - top;
        anchorTop = top;
        fill(recycler, count);
        recycleUnused(recycler);
        return scrolled;
    }

    /** Lays out rows from the anchor down to the bottom edge; rows wholly above the top move the anchor on. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int y = anchorTop;
        for (int pos = anchorPos; pos < count && y < height; pos = rowEnd) {
            int h = measureRow(recycler, pos, count);
            if (y + h <= 0) {
                anchorPos = rowEnd;
                anchorTop = y + h;
            } else {
                int width = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns(row.get(0));
                for (int i = 0; i < row.size(); i++) {
                    View view = row.get(i);
                    addView(view);
                    fetched.remove(pos + i);
                    int left = getPaddingLeft() + i * width;
                    int top = getPaddingTop() + y;
                    layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view) + marginsX(view),
                            top + getDecoratedMeasuredHeight(view) + marginsY(view));
                }
            }
            y += h;
        }
    }

    /** Measures the row starting at pos into row, sets rowEnd past it and returns its height. */
    private int measureRow(RecyclerView.Recycler recycler, int pos, int count) {
        row.clear();
        View view = fetch(recycler, pos);
        LayoutParams first = (LayoutParams) view.getLayoutParams();
        int n = columns(view);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = 0;
        do {
            measureChildWithMargins(view, width - width / n, 0);
            height = Math.max(height, getDecoratedMeasuredHeight(view) + marginsY(view));
            row.add(view);
            pos++;
        } while (row.size() < n && pos < count && sameSection(first, view = fetch(recycler, pos)));
        rowEnd = pos;
        return height;
    }

    /** The start of the row holding pos: grid rows are counted from their section's first item. */
    private int rowStart(RecyclerView.Recycler recycler, int pos) {
        View view = fetch(recycler, pos);
        int n = columns(view);
        int first = ((LayoutParams) view.getLayoutParams()).firstPosition;
        return n == 1 ? pos : first + (pos - first) / n * n;
    }

    private boolean sameSection(LayoutParams first, View view) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        return lp.slm == first.slm && lp.firstPosition == first.firstPosition && columns(view) == columns(first);
    }

    private View fetch(RecyclerView.Recycler recycler, int pos) {
        View view = fetched.get(pos);
        if (view == null) {
            view = recycler.getViewForPosition(pos);
            fetched.put(pos, view);
        }
        return view;
    }

    /** Gives back the views fetched but not laid out and the scrapped ones not used again. */
    private void recycleUnused(RecyclerView.Recycler recycler) {
        for (int i = 0; i < fetched.size(); i++) {
            recycler.recycleView(fetched.valueAt(i));
        }
        fetched.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private static int columns(View view) {
        return columns((LayoutParams) view.getLayoutParams());
    }

    private static int columns(LayoutParams lp) {
        return lp.slm == GridSLM.ID && lp instanceof GridSLM.LayoutParams
                ? Math.max(1, ((GridSLM.LayoutParams) lp).numColumns) : 1;
    }

    private static int marginsX(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return lp.leftMargin + lp.rightMargin;
    }

    private static int marginsY(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public int headerDisplay;
        public boolean headerStartMarginIsAuto;
        public boolean headerEndMarginIsAuto;
        int slm = LinearSLM.ID;
        int firstPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setSlm(int id) {
            slm = id;
        }

        public void setFirstPosition(int position) {
            firstPosition = position;
        }
    }
}
