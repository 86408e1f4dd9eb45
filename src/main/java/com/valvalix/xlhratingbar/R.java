package com.valvalix.xlhratingbar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int numStars = 2130969544;

        public static final int rating = 2130969694;

        public static final int ratingViewClass = 2130969698;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int icon_star_full = 2131231453;

        public static final int icon_star_half = 2131231454;

        public static final int icon_star_none = 2131231455;

        private drawable() {
        }
    }

    public static final class id {
        public static final int iv_star = 2131297182;

        public static final int tv_state = 2131298351;

        private id() {
        }
    }

    public static final class layout {
        public static final int rating = 2131493459;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820776;

        private string() {
        }
    }

    public static final class styleable {
        public static final int XlHRatingBar_numStars = 0;

        public static final int XlHRatingBar_rating = 1;

        public static final int XlHRatingBar_ratingViewClass = 2;

        public static final int[] XlHRatingBar = {2130969544, 2130969694, 2130969698};

        private styleable() {
        }
    }
}
