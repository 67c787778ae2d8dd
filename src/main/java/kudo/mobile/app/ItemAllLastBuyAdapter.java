/*
 * Abstract RecyclerView adapter in which every row inflates item_all_last_buy through data
 * binding; subclasses fill each binding by position in bind.
 */
package kudo.mobile.app;

public abstract class ItemAllLastBuyAdapter extends android.support.v7.widget.RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while onCreateViewHolder returns BindingViewHolder, as it does here.
        bind(((BindingViewHolder)holder).binding, position);
    }

    protected abstract void bind(android.databinding.ViewDataBinding binding, int position);

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new BindingViewHolder(android.databinding.DataBindingUtil.inflate(android.view.LayoutInflater.from(parent.getContext()), R.layout.item_all_last_buy, parent, false));
    }

}
