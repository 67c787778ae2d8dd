/*
 * Gathers the Android resource ids of the sales performance screen into constant holder classes
 * grouped by resource kind, so that other code can refer to them from one place; each constant
 * copies the generated R field of the same resource.
 */
package kudo.mobile.app.salesperformance;

/**
 * Resource ids of the sales performance screen, each the R field of the same resource.
 */
public final class ResourceIds {

    /**
     * The private constructor stops instantiation, so the class serves only as a namespace for its
     * nested holders.
     */
    private ResourceIds() {
    }

    /**
     * Layouts.
     */
    public static final class LayoutIds {
        public static final int PERFORMANCE_TRACKING = R.layout.activity_performance_tracking;
        public static final int BENEFIT_TAB = R.layout.layout_benefit_tab;
        /**
         * These four tier layouts match the four tier icons in DrawableIds, bronze through
         * platinum.
         */
        public static final int BRONZE_LAYOUT = R.layout.layout_loyalty_bronze;
        public static final int SILVER_LAYOUT = R.layout.layout_loyalty_silver;
        public static final int GOLD_LAYOUT = R.layout.layout_loyalty_gold;
        public static final int PLATINUM_LAYOUT = R.layout.layout_loyalty_platinum;
    }

    /**
     * View ids.
     */
    public static final class ViewIds {
        public static final int ICON = R.id.benefit_tab_icon;
    }

    /**
     * Colours.
     */
    public static final class ColorIds {
        public static final int BENEFIT_TINT = R.color.benefit_tint;
    }

    /**
     * Drawables.
     */
    public static final class DrawableIds {
        public static final int BRONZE_ICON = R.drawable.ic_loyalty_bronze;
        public static final int SILVER_ICON = R.drawable.ic_loyalty_silver;
        public static final int GOLD_ICON = R.drawable.ic_loyalty_gold;
        public static final int PLATINUM_ICON = R.drawable.ic_loyalty_platinum;
    }

    /**
     * Strings.
     */
    public static final class StringIds {
        public static final int TITLE = R.string.performance_tracking_title;
    }
}
