/*
 * Holds one grid cell of the outlet logo list and looks up its image view once, when the holder is
 * created.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.RatioImageView;

/**
 * Holds the logo image of one outlet.
 */
final class OutletItemViewHolder
        extends RecyclerView.ViewHolder {

    final RatioImageView image;

    OutletItemViewHolder(View view) {
        super(view);
        image = (RatioImageView) view.findViewById(R.id.item_gerai_image);
    }

}
