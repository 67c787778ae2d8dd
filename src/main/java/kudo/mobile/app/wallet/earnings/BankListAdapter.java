/*
 * RecyclerView adapter that shows one row per bank in the list it was given and reports taps to a
 * BankSelectionListener. Every row is a BankViewHolder. Binding sets the bank name and attaches a
 * click listener that passes the tapped bank back.
 */
package kudo.mobile.app.wallet.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.wallet.entity.BankEntity;

public final class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<BankEntity> banks;
  private BankSelectionListener listener;

  interface BankSelectionListener {
    void onBankSelected(BankEntity bankSelected);
  }

  BankListAdapter(List<BankEntity> banks, BankSelectionListener listener) {
    this.banks = banks;
    this.listener = listener;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new BankViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_earning, parent, false));
  }

  @Override public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    BankEntity bankEntity = banks.get(position);
    if (holder instanceof BankViewHolder) {
      BankViewHolder bankViewHolder = (BankViewHolder) holder;
      bankViewHolder.bind(bankEntity);
      // The lambda captures the position at bind time, and the click looks up banks.get(position)
      // when it happens, so the list must still hold that index when tapped.
      bankViewHolder.rootLayout.setOnClickListener(
          view -> BankListAdapter.this.onBankItemClicked(position, view));
    }
  }

  private void onBankItemClicked(int position, View view) {
    listener.onBankSelected(banks.get(position));
  }

  @Override public final int getItemCount() {
    return banks.size();
  }
}
