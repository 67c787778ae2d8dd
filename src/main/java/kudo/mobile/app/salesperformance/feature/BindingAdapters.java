/*
 * Holds data binding adapters. isVisible maps false to INVISIBLE, so the view keeps its space
 * instead of collapsing as it would with GONE.
 */
package kudo.mobile.app.salesperformance.feature;

import android.databinding.BindingAdapter;
import android.view.View;

/**
 * Few Useful Binding adapters
 *
 */

public final class BindingAdapters {

    @BindingAdapter("isVisible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
