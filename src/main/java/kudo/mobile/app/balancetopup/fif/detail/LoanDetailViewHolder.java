/*
 * Row that shows two described sections, criteria and loan, and a request button. The constructor
 * finds the views, wires the button to post a TopUpEvent on the default EventBus, and keeps
 * page1's description list. bindView titles each section from list entries 0 and 1. It fills each
 * nested RecyclerView with a TopUpSubDescriptionAdapter over that entry's sub-descriptions.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.detail.TopUpSubDescriptionAdapter;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.TopUpDescription;

public final class LoanDetailViewHolder extends BaseDetailViewHolder {

  private final KudoTextView criteriaTitle;
  private final KudoTextView loanTitle;
  private final RecyclerView criteriaList;
  private final RecyclerView loanList;
  private final Button requestLoanButton;

  private List<TopUpDescription> topUpDescriptions;

  public LoanDetailViewHolder(View itemView, Context context, Bank bank,
      TopUpDetailType5 topUpType) {
    super(itemView, context, bank, topUpType);

    criteriaTitle = (KudoTextView) itemView.findViewById(R.id.tv_fif_detail_body_criteria_title);
    loanTitle = (KudoTextView) itemView.findViewById(R.id.tv_fif_detail_body_loan_title);

    criteriaList = (RecyclerView) itemView.findViewById(R.id.rv_fif_body_details_criteria_info);
    loanList = (RecyclerView) itemView.findViewById(R.id.rv_fif_body_details_loan_info);
    requestLoanButton = (Button) itemView.findViewById(R.id.btn_fif_detail_footer_request_loan);
    // The click only posts the event. TopUpPageAdapter.onEvent ignores type 3, because it acts
    // only on type 1.
    requestLoanButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // event type 3: loan requested
        EventBus.getDefault().post(new TopUpEvent(3));
      }
    });

    topUpDescriptions = page1.getTopUpDescriptionList();
  }

  /**
   * Needs at least two entries in topUpDescriptions. Index 0 feeds the criteria title and list,
   * and index 1 feeds the loan title and list. A shorter list throws IndexOutOfBoundsException.
   */
  public final void bindView() {
    criteriaTitle.setText(topUpDescriptions.get(0).getTitle());
    loanTitle.setText(topUpDescriptions.get(1).getTitle());

    criteriaList.setAdapter(
        new TopUpSubDescriptionAdapter(context, topUpDescriptions.get(0).getTopUpSubDescriptionList()));
    // A new adapter and LinearLayoutManager are set on every bind, so rebinding replaces the
    // nested items rather than adding to them.
    criteriaList.setLayoutManager(new LinearLayoutManager(context));

    loanList.setAdapter(new TopUpSubDescriptionAdapter(context, topUpDescriptions.get(1)
        .getTopUpSubDescriptionList()));
    loanList.setLayoutManager(new LinearLayoutManager(context));
  }
}
