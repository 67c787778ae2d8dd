/*
 * Holds one row of the icon list and looks up its image view once, when the row is created, so
 * each bind can reuse it.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.R;

final class IconViewHolder extends RecyclerView.ViewHolder {

  final ImageView image;

  IconViewHolder(View itemView) {
    super(itemView);
    image = (ImageView) itemView.findViewById(R.id.item_gerai_image);
  }
}
