package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        public static int fastScrollEnabled = 2130969092;
        public static int fastScrollHorizontalThumbDrawable = 2130969093;
        public static int fastScrollHorizontalTrackDrawable = 2130969094;
        public static int fastScrollVerticalThumbDrawable = 2130969095;
        public static int fastScrollVerticalTrackDrawable = 2130969096;
        public static int layoutManager = 2130969274;
        public static int recyclerViewStyle = 2130969622;
        public static int reverseLayout = 2130969629;
        public static int spanCount = 2130969697;
        public static int stackFromEnd = 2130969713;

        private attr() {}
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165363;
        public static int fastscroll_margin = 2131165364;
        public static int fastscroll_minimum_range = 2131165365;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165407;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165408;
        public static int item_touch_helper_swipe_escape_velocity = 2131165409;

        private dimen() {}
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131362538;

        private id() {}
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969092, 2130969093, 2130969094,
                2130969095, 2130969096, 2130969274, 2130969629, 2130969697, 2130969713};

        private styleable() {}
    }
}
