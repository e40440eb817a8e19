// Stand-in for com.tonicartos.superslim.GridSLM (library not served): the id of the grid section layout and its params.
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM {

    public static int ID = 2;

    public static class LayoutParams extends LayoutManager.LayoutParams {

        int numColumns = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Gives the params themselves when they already are grid params, else a copy (null gives wrap content).
         */
        public static LayoutParams from(ViewGroup.LayoutParams source) {
            if (source instanceof LayoutParams) {
                return (LayoutParams) source;
            } else if (source instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) source);
            } else if (source != null) {
                return new LayoutParams(source);
            }
            return new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        }

        public void setNumColumns(int numColumns) {
            this.numColumns = numColumns;
        }
    }
}
