/*
 * Binds one nominal row, showing its name and quantity, and forwards minus and plus taps to a
 * NominalClickListener supplied by the adapter, passing the nominal and position captured at bind
 * time.
 */
package kudo.mobile.app.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.credit.CreditNominal;

public final class NominalViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView, countView;
    private ImageButton minusButton, plusButton;
    private NominalClickListener listener;

    NominalViewHolder(View itemView, NominalClickListener listener) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.list_item_nominal);
        countView = (TextView) itemView.findViewById(R.id.list_item_count);
        minusButton = (ImageButton) itemView.findViewById(R.id.list_item_minus_btn);
        plusButton = (ImageButton) itemView.findViewById(R.id.list_item_plus_btn);
        this.listener = listener;
    }

    /**
     * Listeners are replaced on every bind, so a recycled holder never reports a previously bound
     * nominal; the count text only updates when the adapter rebinds the row, as notifyItemChanged
     * does.
     */
    final void bind(CreditNominal nominal, int position) {
        nameView.setText(nominal.getItemName());
        countView.setText(String.valueOf(nominal.getQuantity()));

        minusButton.setOnClickListener(view -> onMinusClick(nominal, position, view));
        plusButton.setOnClickListener(view -> onPlusClick(nominal, position, view));
    }

    private void onMinusClick(CreditNominal nominal, int position, View view) {
        listener.onMinus(nominal, position);
    }

    private void onPlusClick(CreditNominal nominal, int position, View view) {
        listener.onPlus(nominal, position);
    }

    /**
     * Receives the tapped nominal and its bound position so the implementer can redraw that row.
     */
    interface NominalClickListener {
        void onMinus(CreditNominal nominal, int position);
        void onPlus(CreditNominal nominal, int position);
    }
}
