/*
 * Row holder that shows a grand child's formatted price in both its nominal and price text views.
 * When a listener is given, it passes row clicks on together with the bound item.
 */
package kudo.mobile.app.product.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class GrandChildViewHolder extends RecyclerView.ViewHolder {
  private final TextView nominalView;
  private final TextView priceView;

  private final UtilityFragment.UtilityFragmentListener listener;

  public GrandChildViewHolder(View view, final UtilityFragment.UtilityFragmentListener listener) {
    super(view);
    this.listener = listener;
    nominalView = view.findViewById(R.id.grand_child_name);
    priceView = view.findViewById(R.id.grand_child_price);
  }

  public void bind(final ProductsUtilityGrandChild data) {
    // The same formatted value feeds both labels: a price formatted as X shows as "Nominal X" and
    // "Harga X".
    String price = CommonFormatUtils.formatCurrency(data.getResPrice().doubleValue());

    nominalView.setText(String.format("Nominal %s", price));
    priceView.setText(String.format("Harga %s", price));

    if (listener != null) {
      // Each bind replaces the click listener, so a recycled row reports the item it currently
      // shows rather than an earlier one.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onItemSelected(data);
        }
      });
    }
  }
}
