package kudo.mobile.app.orderandroid;

import kudo.mobile.app.R;

/**
 * Resource ids the shipping screens take from the order resources, each the R field of the
 * resource with the same name.
 */
public final class OrderResources {

    /** Layouts. */
    public static final class Layout {
        public static final int item_shipping_cost = R.layout.item_shipping_cost;
    }
}
