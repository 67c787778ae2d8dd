/*
 * Binding adapter for the "visibleGone" attribute: true makes the view VISIBLE, and false makes it
 * GONE so that it takes no layout space.
 */
package kudo.mobile.app.remittance.adapters;

import android.databinding.BindingAdapter;
import android.view.View;

public final class RemittanceBindingAdapters {

  @BindingAdapter("visibleGone")
  public static void setVisibleGone(final View view, final boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
