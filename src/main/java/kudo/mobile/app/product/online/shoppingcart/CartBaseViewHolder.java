/*
 * RecyclerView view holder base for cart rows; it only hands the row view to the superclass.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CartBaseViewHolder extends RecyclerView.ViewHolder {

    public CartBaseViewHolder(final View itemView) {
        super(itemView);
    }

}
