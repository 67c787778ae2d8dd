/*
 * Holder that keeps a row's binding object and uses the binding's root view as the item view.
 */
package kudo.mobile.sdk.dss.ui;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public final class BindingViewHolder<T extends ViewDataBinding>
    extends RecyclerView.ViewHolder {

  public final T binding;

  BindingViewHolder(T binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
