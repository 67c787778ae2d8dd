/*
 * Lists credit nominals with minus and plus controls. Each tap edits that nominal's quantity in
 * place. After every change, the adapter reports the grand price total and the nominals with a
 * positive quantity to an OnAdjustListener. The click handler built in onCreateViewHolder reads
 * the adapter's shared nominals list, so each report covers every row, not only the tapped one.
 */
package kudo.mobile.app.credit;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.credit.CreditNominal;

public final class CreditNominalAdapter extends RecyclerView.Adapter {

    /**
     * Holds the same CreditNominal objects that setNominals receives, so quantity edits made here
     * change those objects too.
     */
    List<CreditNominal> nominals = new ArrayList<>();
    OnAdjustListener listener;

    public CreditNominalAdapter(OnAdjustListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements into the existing list and redraws every row; an empty list clears the
     * screen.
     */
    public final void setNominals(List<CreditNominal> nominals) {
        this.nominals.clear();
        this.nominals.addAll(nominals);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return nominals.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_pulsa_credit_nominal, parent, false);
        return new NominalViewHolder(view, new NominalViewHolder.NominalClickListener() {

            @Override
            public final void onMinus(CreditNominal nominal, int position) {
                // Quantity never drops below zero; a minus tap at zero changes nothing and fires
                // no callback.
                if (nominal.getQuantity() == 0) {
                    return;
                }
                nominal.setQuantity(nominal.getQuantity() - 1);
                notifyItemChanged(position);

                // Recomputes from scratch: prices 5000 with quantity 2 and 10000 with quantity 1
                // give grandTotal 20000 and a two-item values list.
                List<CreditNominal> values = new ArrayList<>();
                int grandTotal = 0;
                for (CreditNominal item : nominals) {
                    if (item.getQuantity() > 0) {
                        int total = item.getPrice() * item.getQuantity();
                        grandTotal += total;
                        values.add(item);
                    }
                }
                listener.onAdjust(grandTotal, values);
            }

            @Override
            public final void onPlus(CreditNominal nominal, int position) {
                // Plus has no upper bound; the rest mirrors onMinus.
                nominal.setQuantity(nominal.getQuantity() + 1);
                notifyItemChanged(position);

                List<CreditNominal> values = new ArrayList<>();
                int grandTotal = 0;
                for (CreditNominal item : nominals) {
                    if (item.getQuantity() > 0) {
                        int total = item.getPrice() * item.getQuantity();
                        grandTotal += total;
                        values.add(item);
                    }
                }
                listener.onAdjust(grandTotal, values);
            }
        });
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NominalViewHolder viewHolder = (NominalViewHolder) holder;
        viewHolder.bind(nominals.get(position), position);
    }

    interface OnAdjustListener {

        void onAdjust(int grandTotal, List<CreditNominal> values);
    }
}
