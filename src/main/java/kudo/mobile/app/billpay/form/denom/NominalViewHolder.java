/*
 * Row holder for one nominal: shows its res price and price with labels and, when a listener is
 * given, forwards clicks on the whole row to it.
 */
package kudo.mobile.app.billpay.form.denom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.common.util.NumberFormatUtils;

public final class NominalViewHolder extends RecyclerView.ViewHolder {

  private final TextView titleView, priceView;
  private final BillpayNominalFragment.NominalListener listener;
  private Context context;

  public NominalViewHolder(Context context, View itemView,
      BillpayNominalFragment.NominalListener listener) {
    super(itemView);
    this.context = context;
    this.listener = listener;

    // Both row layouts must contain these ids, or findViewById returns null and bind fails on
    // setText.
    titleView = itemView.findViewById(BillpayResources.BillpayViewIds.tv_res_price);
    priceView = itemView.findViewById(BillpayResources.BillpayViewIds.tv_price);
  }

  /**
   * Each bind replaces the click listener, so a recycled row reports the nominal it now shows, not
   * the one bound before.
   */
  public final void bind(ItemUtilityGrandChild nominal) {

    String priceRes = NumberFormatUtils.formatNumber(nominal.getResPrice().longValue());
    // The price passes through longValue, so any fraction is dropped before currency formatting.
    String price = NumberFormatUtils.formatCurrency((double) nominal.getPrice().longValue());

    titleView.setText(new StringBuffer().append(context
        .getString(BillpayResources.BillpayStringIds.label_res_price)).append(" ").append(priceRes));
    priceView.setText(new StringBuffer().append(context
        .getString(BillpayResources.BillpayStringIds.label_price)).append(" ").append(price));

    if (listener != null) {
      itemView.setOnClickListener(view -> this.onItemClicked(nominal, view));
    }
  }

  /**
   * Forwards every click, maintenance or not; the receiving listener decides what happens.
   */
  private void onItemClicked(ItemUtilityGrandChild nominal, View view) {
    listener.onNominalSelected(nominal);
  }
}
