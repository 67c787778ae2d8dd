/*
 * Holds a data binding for one RecyclerView row, using the binding's root view as the row's view.
 */
package kudo.mobile.app.billpay.ui;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

  public final T binding;

  BindingViewHolder(T binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
