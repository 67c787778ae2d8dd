/*
 * Lists WalletBankEntity items in a RecyclerView, inflating the item_bank layout for each row and
 * filling it through BankViewHolder.bind. A tap on a row's root layout hands the bank at that row
 * to the OnBankClickListener given to the constructor.
 */
package kudo.mobile.app.wallet.linkage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.wallet.grabhistory.WalletBankEntity;

public final class WalletBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final OnBankClickListener listener;
    /**
     * Kept by reference, so getItemCount and the click handlers read the caller's current list.
     */
    private List<WalletBankEntity> banks;

    WalletBankAdapter(List<WalletBankEntity> banks, final OnBankClickListener listener) {
        this.banks = banks;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        return new BankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WalletBankEntity bank = banks.get(position);
        if (holder instanceof BankViewHolder) {
            ((BankViewHolder) holder).bind(bank);
        }
        ((BankViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBankSelected(banks.get(position));
                }
        });
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an Integer row index; a missing tag fails when it is unboxed.
        int pos = (int) v.getTag();
        listener.onBankSelected(banks.get(pos));
    }

    interface OnBankClickListener {
        void onBankSelected(WalletBankEntity bank);
    }
}
