/*
 * Outer adapter for the detail page. Rows are chosen by position alone: 0 is the header, 1 the
 * step list and 2 the loan detail, and each is built from the same bank and topUpType. The row
 * count is 1 plus two counters worked out from topUpType's show-description flag: 2 rows while the
 * flag is false, 3 once it is true. onEvent answers a type 1 event by recomputing the counters,
 * refreshing and posting a type 2 event.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.wallet.entity.deposit.Bank;

public final class TopUpPageAdapter extends RecyclerView.Adapter {

  private final Context context;
  private final Bank bank;
  private final TopUpDetailType5 topUpType;
  private int loanPageCount;
  private int stepListCount;

  public TopUpPageAdapter(Context context, Bank bank, TopUpDetailType5 topUpType) {
    this.context = context;
    this.bank = bank;
    this.topUpType = topUpType;

    // A NullPointerException here, for example from a null topUpType, is reported to
    // CrashReporter. Both counters then stay 0, so the header is the only row.
    try {
      updateCounts();
    } catch (NullPointerException e) {
      CrashReporter.logError(e);
    }
  }

  // view types: 0 header, 1 step list, 2 loan detail
  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    } else if (position == 1) {
      return 1;
    } else if (position == 2) {
      return 2;
    }
    // Positions past 2 fall back to the default view type, which is 0 in RecyclerView.Adapter.
    // With at most 3 rows they do not occur.
    return super.getItemViewType(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_load_detail_page_header,
          parent, false), context, bank, topUpType);
    } else if (viewType == 1) {
      return new StepListViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_fif_loan_detail_page_body_step_list,
          parent, false), context, bank, topUpType);
    } else if (viewType == 2) {
      return new LoanDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_fif_loan_detail_page_body,
          parent, false), context, bank, topUpType);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Binding is chosen by holder class, not by position, so each holder binds from the fields it
    // filled at construction.
    BaseDetailViewHolder detailHolder = ((BaseDetailViewHolder) holder);
    if (detailHolder instanceof HeaderViewHolder) {
      ((HeaderViewHolder) detailHolder).bindHeader();
    } else if (detailHolder instanceof StepListViewHolder) {
      ((StepListViewHolder) detailHolder).bindView();
    } else if (detailHolder instanceof LoanDetailViewHolder) {
      ((LoanDetailViewHolder) detailHolder).bindView();
    }
  }

  @Override
  public final int getItemCount() {
    // Example: flag false gives 1 + 1 + 0 = 2 rows; flag true gives 1 + 1 + 1 = 3.
    return 1 + loanPageCount + stepListCount;
  }

  /**
   * EventBus delivers this only once the adapter is registered with it. Any type other than 1 is
   * ignored.
   */
  public final void onEvent(TopUpEvent event) {
    // event type 1: refresh the page list, then post type 2
    if (event.getType() == 1) {
      updateCounts();
      // notifyDataSetChanged rebinds all rows. The step list row then reads the now-true flag and
      // hides its button.
      this.notifyDataSetChanged();
      EventBus.getDefault().post(new TopUpEvent(2));
    }
  }

  private void updateCounts() {
    if (topUpType.isShowTopupDescription()) {
      // loanPageCount is 1 in both branches; only stepListCount depends on the flag.
      loanPageCount = 1;
      stepListCount = 1;
    } else {
      loanPageCount = 1;
      stepListCount = 0;
    }
  }
}
