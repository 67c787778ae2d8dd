/*
 * Feeds registration document items into a RecyclerView. It inflates the same row layout for every
 * position and binds each row through GrabDocumentListViewHolder with the shared click listener.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.grab.GrabDocumentListItem;

public final class GrabDocumentAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns zero until items are added to this list.
     */
    List<GrabDocumentListItem> items = new ArrayList<>();

    Context context;

    DocumentItemClickListener itemClickListener;

    public GrabDocumentAdapter(final Context context,
            final DocumentItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only one view type is used, so viewType is ignored. The parent is passed for layout params
     * but the row is not attached here, because RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.list_item_registration_document, parent, false);
        return new GrabDocumentListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates GrabDocumentListViewHolder.
        final GrabDocumentListViewHolder vh = (GrabDocumentListViewHolder) viewHolder;
        vh.bind(items.get(position), itemClickListener);
    }
}
