package kudo.mobile.app.train;

final public class ResourceIds {
    public static final class Layout {
        /**
         * Used as the key in both layoutCodes and LayoutIdMap.
         */
        public static final int trainScheduleActivity = 2131428156;
    }
}
