/*
 * Row with the step list title, a nested list of steps and a continue button. bindView sets the
 * title and attaches a StepListAdapter. While topUpType says the description is not yet shown, it
 * displays the button. A tap sets that flag, posts a type 1 TopUpEvent and hides the button.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.deposit.Bank;

public final class StepListViewHolder extends BaseDetailViewHolder {

  private final KudoTextView titleText;
  private final RecyclerView stepList;
  final KudoButton continueButton;

  private TopUpStepListDescription stepDescription;
  private List<TopUpStepListDescription> stepDescriptions;

  public StepListViewHolder(View itemView, Context context, Bank bank, TopUpDetailType5 topUpType) {
    super(itemView, context, bank, topUpType);

    titleText = (KudoTextView) itemView.findViewById(R.id.tv_fif_detail_body_step_list_title);
    stepList = (RecyclerView) itemView.findViewById(R.id.rv_fif_step_list_info_detail);
    continueButton =
        (KudoButton) itemView.findViewById(R.id.btn_fif_detail_body_step_list_continue);

    stepDescription = page1.getTopUpStepListDescription();
    stepDescriptions = stepDescription.getTopUpSubDescriptionList();
  }

  public final void bindView() {
    titleText.setText(stepDescription.getDescriptionTitle());
    stepList.setAdapter(new StepListAdapter(context, stepDescriptions, bank, topUpType));
    stepList.setLayoutManager(new LinearLayoutManager(context));

    // The flag lives on topUpType, which TopUpPageAdapter also reads. The button's visibility and
    // the page's row count therefore follow the same value.
    if (!topUpType.isShowTopupDescription()) {
      continueButton.setVisibility(View.VISIBLE);
      continueButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The flag must be set before posting, because TopUpPageAdapter.onEvent recomputes its
          // counts from it. Posting first would leave the page at 2 rows with the loan detail row
          // hidden.
          topUpType.setShowTopupDescription(true);

          // event type 1: refresh the page list
          EventBus.getDefault().post(new TopUpEvent(1));
          continueButton.setVisibility(View.GONE);
        }
      });
    } else {
      continueButton.setVisibility(View.GONE);
    }
  }
}
