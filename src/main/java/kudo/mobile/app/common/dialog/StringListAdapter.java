package kudo.mobile.app.common.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.common.CommonResources;

/**
 * RecyclerView adapter for a plain list of strings, used by ChoiceDialog. Each holder is given the
 * same list and reads its own position from it when bound.
 */
public final class StringListAdapter extends RecyclerView.Adapter {

    private final List<String> items;
    private final Context context;

    @Override
    public final void onBindViewHolder (RecyclerView.ViewHolder holder, final int position) {
        StringItemHolder itemHolder = (StringItemHolder) holder;
        itemHolder.bind (position);
    }

	public StringListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount () {
        if (items.isEmpty ()) {
            return 0;
        }

        return items.size ();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // The parent's context is used for inflation, so the stored `context` field isn't needed
        // here.
        return new StringItemHolder (
                LayoutInflater.from (parent.getContext()).inflate (
                        CommonResources.LayoutId.item_string_list, parent, false), items);
    }
}
