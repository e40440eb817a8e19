package com.valtetra.drawable;

public final class R {
    public static final class attr {
        public static final int td_arrowHeadLength = 0x7f01003c;
        public static final int td_arrowShaftLength = 0x7f01003d;
        public static final int td_crossLength = 0x7f01003e;
        public static final int td_gapSize = 0x7f01003f;
        public static final int td_searchLength = 0x7f010040;
        public static final int td_searchRadius = 0x7f010041;
        public static final int td_color = 0x7f0102cb;
        public static final int td_spin = 0x7f0102cc;
        public static final int td_drawableSize = 0x7f0102cd;
        public static final int td_stroke = 0x7f0102ce;
        public static final int drawerArrowDrawableStyle = 0x7f010030;
        public static final int searchArrowDrawableStyle = 0x7f01003a;
        public static final int searchCrossDrawableStyle = 0x7f01003b;
    }
    public static final class style {
        public static final int DrawerArrowDrawable = 0x7f0a00c1;
        public static final int SearchArrowDrawable = 0x7f0a0107;
        public static final int SearchCrossDrawable = 0x7f0a0108;
        public static final int ToggleDrawable = 0x7f0a015a;
    }
    public static final class styleable {
        public static final int[] DrawerArrowToggle = {
            0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f,
            0x7f010172, 0x7f010173, 0x7f010174, 0x7f010175,
            0x7f010176, 0x7f010177, 0x7f010178, 0x7f010179
        };
        public static final int[] SearchArrowToggle = {
            0x7f01003c, 0x7f01003d, 0x7f010040, 0x7f010041
        };
        public static final int[] SearchCrossToggle = {
            0x7f01003e, 0x7f010040, 0x7f010041
        };
        public static final int[] ToggleDrawable = {
            0x7f0102cb, 0x7f0102cc, 0x7f0102cd, 0x7f0102ce
        };
        public static final int DrawerArrowToggle_td_arrowHeadLength = 0;
        public static final int DrawerArrowToggle_td_arrowShaftLength = 1;
        public static final int DrawerArrowToggle_td_crossLength = 2;
        public static final int DrawerArrowToggle_td_gapSize = 3;
        public static final int SearchArrowToggle_td_arrowHeadLength = 0;
        public static final int SearchArrowToggle_td_arrowShaftLength = 1;
        public static final int SearchArrowToggle_td_searchLength = 2;
        public static final int SearchArrowToggle_td_searchRadius = 3;
        public static final int SearchCrossToggle_td_crossLength = 0;
        public static final int SearchCrossToggle_td_searchLength = 1;
        public static final int SearchCrossToggle_td_searchRadius = 2;
        public static final int ToggleDrawable_td_color = 0;
        public static final int ToggleDrawable_td_drawableSize = 2;
        public static final int ToggleDrawable_td_spin = 1;
        public static final int ToggleDrawable_td_stroke = 3;
    }
}
