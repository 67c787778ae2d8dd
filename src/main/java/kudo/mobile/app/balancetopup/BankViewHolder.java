/*
 * Holds the logo image and card container of one bank option card, looked up once when the row
 * view is created so that binding needs no further searches.
 */
package kudo.mobile.app.balancetopup;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.RatioImageView;

final class BankViewHolder extends RecyclerView.ViewHolder {

  final RatioImageView image;
  final CardView container;

  BankViewHolder(View view) {
    super(view);
    image = (RatioImageView) view.findViewById(R.id.item_bank_tv_image);
    container = (CardView) view.findViewById(R.id.item_bank_container);
  }
}
