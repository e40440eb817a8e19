/*
 * Hosts the content list: a RecyclerView driven by SuperSLiM's LayoutManager that attaches a
 * LectoriyContentAdapter only after layout, first passing it the measured width for its column
 * counts. setViewModel routes a view model's adapter through the same path.
 */
package ru.velbeno.mlectoriy.ui.base.views.content;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LectoriyContentViewImpl extends RecyclerView {
    private LectoriyContentAdapter adapter;

    public LectoriyContentViewImpl(Context context) {
        super(context);
        adapter = new LectoriyContentAdapter();
        init(context);
    }

    public LectoriyContentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new LectoriyContentAdapter();
        init(context);
    }

    public LectoriyContentViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new LectoriyContentAdapter();
        init(context);
    }

    /**
     * Installs the sectioned layout manager that reads the GridSLM params the adapter sets on each
     * row.
     */
    private void init(Context context) {
        setLayoutManager(new com.tonicartos.superslim.LayoutManager(context));
    }

    /**
     * Only LectoriyContentAdapter instances are attached, and only later through post; any other
     * adapter is not passed to RecyclerView.
     */
    @Override
    public void setAdapter(final Adapter adapter) {
        if (adapter instanceof LectoriyContentAdapter) {
            final LectoriyContentViewImpl contentView = this;
            // The width is only known after layout, so the adapter is attached afterwards
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    ((LectoriyContentAdapter) adapter).setContainerWidth(contentView.getWidth());
                    // Calls RecyclerView's setAdapter directly, because calling this override
                    // again would post yet another runnable.
                    LectoriyContentViewImpl.super.setAdapter(adapter);
                }
            });
        }
    }

    public void setViewModel(ContentViewModel viewModel) {
        setAdapter(viewModel.getAdapter());
    }
}
