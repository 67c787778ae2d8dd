/*
 * Holds one bank row of a RecyclerView. The constructor looks up the name, code and root views
 * once, and bind only copies an entity's bank name and code into the text views, so a reused
 * holder is refilled without new lookups.
 */
package kudo.mobile.app.wallet.linkage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.grabhistory.WalletBankEntity;

public final class BankViewHolder extends RecyclerView.ViewHolder {

  private final KudoTextView bankNameView;
  private final KudoTextView bankCodeView;
  public final RelativeLayout rootLayout;

  public BankViewHolder(View itemView) {
    super(itemView);
    bankNameView = itemView.findViewById(R.id.tv_bank_name);
    bankCodeView = itemView.findViewById(R.id.tv_bank_code);
    rootLayout = itemView.findViewById(R.id.rl_bank_root);
  }

  public final void bind(WalletBankEntity walletBankEntity ) {
    bankNameView.setText( walletBankEntity.getBankName() );
    bankCodeView.setText( walletBankEntity.getBankCode() );
  }
}
