/*
 * Shows the cart summary row and forwards taps on its details and checkout buttons to a
 * SummaryActionListener, ignoring taps when the listener is null. bind switches between two
 * layouts depending on whether the row is selected.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;

public final class SummaryViewHolder extends CartBaseViewHolder {

  private final ContextStringResolver resources;
  private final SummaryActionListener listener;

  private TextView firstValueText;
  private TextView secondValueText;
  private TextView labelText;

  SummaryViewHolder(View itemView, SummaryActionListener listener,
      ContextStringResolver resources) {
    super(itemView);
    this.resources = resources;
    this.listener = listener;

    firstValueText = (TextView) itemView.findViewById(R.id.summary_first_value_text);
    secondValueText = (TextView) itemView.findViewById(R.id.summary_second_value_text);

    itemView.findViewById(R.id.summary_details_button)
        .setOnClickListener(SummaryViewHolder.this::onSecondaryClick);

    itemView.findViewById(R.id.summary_checkout_button)
        .setOnClickListener(SummaryViewHolder.this::onPrimaryClick);

    labelText = (TextView) itemView.findViewById(R.id.summary_label_text);
  }

  private void onSecondaryClick(View v) {
    if (listener != null) {
      listener.onViewDetails();
    }
  }

  private void onPrimaryClick(View v) {
    if (listener != null) {
      listener.onCheckout();
    }
  }

  /**
   * Each branch sets visibility as well as text, so a recycled holder does not keep the other
   * state's visibility. A selected row shows the label plus the subtotal and tax. Otherwise the
   * first value shows the discount, while the label and second value are filled with the total
   * text and the total amount but hidden.
   */
  public final void bind(SummaryRow row) {
    if (row.isSelected()) {
      labelText.setVisibility(View.VISIBLE);
      secondValueText.setVisibility(View.VISIBLE);
      labelText.setText(resources.getString(R.string.has_taken_this_price));
      firstValueText.setText(NumberFormatUtils.formatCurrency(row.getSubtotal()));
      secondValueText.setText(NumberFormatUtils.formatCurrency(row.getTax()));
    } else {
      labelText.setText(resources.getString(R.string.total));
      labelText.setVisibility(View.GONE);
      firstValueText.setText(NumberFormatUtils.formatCurrency(row.getDiscount()));
      secondValueText.setText(NumberFormatUtils.formatCurrency(row.getTotal()));
      secondValueText.setVisibility(View.GONE);
    }
  }
}
