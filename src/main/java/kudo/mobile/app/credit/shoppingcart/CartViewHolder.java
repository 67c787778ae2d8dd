/*
 * Binds one cart row: the icon, the operator name and the nominal's total as currency. Its delete
 * control reports the bound nominal to the listener.
 */
package kudo.mobile.app.credit.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.credit.CreditNominal;

public final class CartViewHolder extends RecyclerView.ViewHolder {
  private CartDeleteListener listener;

  private final ImageView iconView;
  private final TextView nameView;
  private final TextView nominalView;
  private final TextView deleteView;

  /**
   * Updated on each bind, so a reused holder's delete tap reports the nominal currently shown.
   */
  private CreditNominal nominal;

  public CartViewHolder(View itemView, CartDeleteListener listener) {
    super(itemView);
    iconView = (ImageView) itemView.findViewById(R.id.iv_icon_product);
    nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
    nominalView = (TextView) itemView.findViewById(R.id.tv_product_nominal);
    deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
    this.listener = listener;
  }

  void bind(CreditNominal nominal, String name, String iconPath) {
    this.nominal = nominal;

    ImageLoader.loadImageDefault(iconPath, iconView);
    nameView.setText(name);
    nominalView.setText(
        NumberFormatUtils.formatCurrency(nominal.getNominalTotal()).replaceAll("Rp", ""));
    deleteView.setOnClickListener(this::onDeleteClick);
  }

  private void onDeleteClick(View view) {
    listener.onDeleteNominal(nominal);
  }
}
