package kudo.mobile.app.train;

import kudo.mobile.app.R;

final public class ResourceIds {
    public static final class Layout {
        /**
         * Used as the key in both layoutCodes and LayoutIdMap.
         */
        public static final int trainScheduleActivity = 2131428156;
    }

    /**
     * The same layout as Layout.trainScheduleActivity, by its generated R id.
     */
    public static final class Layout2 {
        public static final int train_schedule = R.layout.train_schedule_activity;
    }
}
