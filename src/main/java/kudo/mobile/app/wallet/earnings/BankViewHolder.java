/*
 * Holds the views of one bank row: the name text and the root layout the adapter makes clickable.
 */
package kudo.mobile.app.wallet.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.BankEntity;

public final class BankViewHolder extends RecyclerView.ViewHolder {

  public RelativeLayout rootLayout;
  private KudoTextView bankNameView;

  BankViewHolder(View itemView) {
    super(itemView);

    // The row layout must contain these ids with these view types, or the casts throw
    // ClassCastException.
    bankNameView = (KudoTextView) itemView.findViewById(R.id.tv_earning_bank_name_holder);
    rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bank_earning_root);
  }

  public final void bind(BankEntity bankEntity) {
    bankNameView.setText(bankEntity.getBankName());
  }
}
