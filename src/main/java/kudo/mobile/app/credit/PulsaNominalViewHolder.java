/*
 * Shows one nominal row with its name, quantity, and minus and plus buttons, and passes button
 * presses to a QuantityListener. The row changes nothing itself; the listener updates the quantity
 * and asks the adapter to rebind.
 */
package kudo.mobile.app.credit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.credit.CreditNominal;

final class PulsaNominalViewHolder extends ChildViewHolder {

  interface QuantityListener {

    void onIncrease(CreditNominal nominal, int flatPosition);

    void onDecrease(CreditNominal nominal, int flatPosition);
  }

  private TextView nameView;
  private TextView countView;
  private ImageButton minusButton;
  private ImageButton plusButton;

  private QuantityListener listener;

  PulsaNominalViewHolder(View itemView, QuantityListener listener) {
    super(itemView);
    nameView = (TextView) itemView.findViewById(R.id.list_item_nominal);
    countView = (TextView) itemView.findViewById(R.id.list_item_count);
    minusButton = (ImageButton) itemView.findViewById(R.id.list_item_minus_btn);
    plusButton = (ImageButton) itemView.findViewById(R.id.list_item_plus_btn);

    this.listener = listener;
  }

  /**
   * Click handlers are replaced on every bind, so they refer to the nominal and position of the
   * current binding, not a recycled row's old data.
   */
  final void bind(CreditNominal nominal, int flatPosition) {
    nameView.setText(nominal.getItemName());
    countView.setText(String.valueOf(nominal.getQuantity()));

    // The position passed on is the flat adapter position, which the listener uses to find the
    // owning operator row.
    minusButton.setOnClickListener(view -> onMinusClicked(nominal, flatPosition, view));
    plusButton.setOnClickListener(view -> onPlusClicked(nominal, flatPosition, view));
  }

  private void onMinusClicked(CreditNominal nominal, int flatPosition, View view) {
    listener.onDecrease(nominal, flatPosition);
  }

  private void onPlusClicked(CreditNominal nominal, int flatPosition, View view) {
    listener.onIncrease(nominal, flatPosition);
  }
}
