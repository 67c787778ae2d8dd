/*
 * Adapter for the nested step list inside StepListViewHolder. Each row is a StepItemViewHolder
 * inflated from the step layout, and binding only passes the position on to bindStep. The item
 * count comes from the list given here.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.wallet.entity.deposit.Bank;

final class StepListAdapter extends RecyclerView.Adapter {

  private final Context context;
  private final List<TopUpStepListDescription> stepDescriptions;
  private final Bank bank;
  private final TopUpDetailType5 topUpType;

  public StepListAdapter(
      Context context, List<TopUpStepListDescription> stepDescriptions, Bank bank,
      TopUpDetailType5 topUpType) {
    this.context = context;
    this.stepDescriptions = stepDescriptions;
    this.bank = bank;
    this.topUpType = topUpType;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Holders get the bank and topUpType, not their own entry; they look up their entry by
    // position when bound.
    return new StepItemViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.layout_fif_step_list_description, parent, false), context, bank, topUpType);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((StepItemViewHolder) holder).bindStep(position);
  }

  @Override
  public final int getItemCount() {
    // A null list gives zero rows instead of throwing. An empty list also gives zero, the same as
    // its size.
    return (stepDescriptions != null && !stepDescriptions.isEmpty()) ? stepDescriptions.size() : 0;
  }
}
