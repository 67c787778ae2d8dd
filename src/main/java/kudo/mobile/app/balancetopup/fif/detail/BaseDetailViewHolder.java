/*
 * Common base for the rows of the detail page: it keeps the context, bank and top-up detail object
 * it is given, and reads page1 once so that each subclass row takes its data from that page while
 * it builds and binds.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.wallet.entity.deposit.Bank;

public class BaseDetailViewHolder extends RecyclerView.ViewHolder {

  protected final Context context;
  protected final Bank bank;
  protected final TopUpDetailType5 topUpType;
  protected final TopUpDetailType5.Page1 page1;

  public BaseDetailViewHolder(View itemView, Context context, Bank bank, TopUpDetailType5 topUpType) {
    super(itemView);
    this.context = context;
    this.bank = bank;
    this.topUpType = topUpType;
    this.page1 = topUpType.getPage1();
  }
}
