/*
 * Minimal RecyclerView holder that only wraps a row view, with no view lookups or binding of its
 * own.
 */
package kudo.mobile.app.product.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
