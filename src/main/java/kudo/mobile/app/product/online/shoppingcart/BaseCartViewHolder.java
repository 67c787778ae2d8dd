/*
 * Common RecyclerView.ViewHolder base type for cart rows; it only hands the row view to the
 * superclass.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseCartViewHolder extends RecyclerView.ViewHolder {

    public BaseCartViewHolder(View itemView) {
        super(itemView);
    }
}
