/*
 * Wraps a data binding in a RecyclerView holder, clears the root view's click listener and tags
 * the root with the holder itself.
 */
package kudo.mobile.app;

public final class BindingViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
	
	android.databinding.ViewDataBinding binding;
	
	public BindingViewHolder(android.databinding.ViewDataBinding binding) {
	    super(binding.getRoot());
		this.binding = binding;
		this.binding.getRoot().setOnClickListener(null);
		this.binding.getRoot().setTag(this);
	}

}
