/*
 * Holds one row's binding object and hands its root view to RecyclerView as the row's view.
 */
package kudo.mobile.app.driveronboarding.ui;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
