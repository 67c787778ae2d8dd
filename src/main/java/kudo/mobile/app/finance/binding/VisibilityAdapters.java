/*
 * Backs the visibleGone binding attribute: true makes the view VISIBLE, and false makes it GONE.
 */
package kudo.mobile.app.finance.binding;

import android.databinding.BindingAdapter;
import android.view.View;

public final class VisibilityAdapters {
  @BindingAdapter("visibleGone") public static void setVisibleOrGone(View v, boolean visible) {
    v.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
