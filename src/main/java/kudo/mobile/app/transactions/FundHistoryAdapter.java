/*
 * RecyclerView adapter that shows fund history entries, each with reference, detail, timestamp,
 * type and amount, plus a day header showing that entry's current balance. It holds the caller's
 * list by reference, not a copy, so the count and rows follow whatever the caller adds or clears.
 * The caller must notify the adapter after such changes.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.wallet.entity.profile.FundHistoryEntry;

public final class FundHistoryAdapter extends RecyclerView.Adapter {

  private List<FundHistoryEntry> entries;
  private Context context;

  /**
   * Caches the row's views once per inflated item, so binding does no lookups.
   */
  final class HistoryViewHolder extends RecyclerView.ViewHolder {
    TextView referenceText;
    TextView itemNameText;
    TextView orderDateText;
    TextView amountText;
    TextView statusText;
    TextView headerDate;
    TextView headerDeposit;
    LinearLayout headerLayout;

    public HistoryViewHolder(View itemView) {
      super(itemView);
      headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_header);
      headerDate = (TextView) itemView.findViewById(R.id.tv_header_date);
      headerDeposit = (TextView) itemView.findViewById(R.id.tv_header_deposit);
      referenceText = (TextView) itemView.findViewById(R.id.tv_item_reference);
      itemNameText = (TextView) itemView.findViewById(R.id.tv_item_name);
      orderDateText = (TextView) itemView.findViewById(R.id.tv_order_date);
      statusText = (TextView) itemView.findViewById(R.id.tv_order_status);
      amountText = (TextView) itemView.findViewById(R.id.tv_item_amount);
    }
  }

  public FundHistoryAdapter(Context context, List<FundHistoryEntry> entries) {
    this.entries = entries;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return entries.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new HistoryViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.base_list_item_history, parent, false));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
    FundHistoryEntry entry = entries.get(position);

    // Two strings come from the same date: one for the day header and one for the row timestamp.
    String calendarDateChanged = DateUtil.formatDate(entry.getDate(), DateUtil.headerDatePattern);
    String reOrderDate = DateUtil.formatDate(entry.getDate(), DateUtil.dateTimeMediumPattern);

    historyViewHolder.referenceText.setText(TextUtils.concat("#", entry.getReference()));
    // The detail text is parsed as HTML, so any markup in it is rendered rather than shown as
    // text.
    historyViewHolder.itemNameText.setText(Html.fromHtml(entry.getDetail()));
    historyViewHolder.orderDateText.setText(reOrderDate);
    historyViewHolder.statusText.setText(entry.getDetailType());
    // Rows are recycled, so visibility is set on every bind rather than taken from the layout.
    historyViewHolder.amountText.setVisibility(View.VISIBLE);
    historyViewHolder.amountText.setText(entry.getAmount());

    // The date header is shown only for the first entry of each day.
    if (position != 0 && DateUtil.isSameDay(entry.getDate(),
        entries.get(position - 1).getDate())) {
      historyViewHolder.headerLayout.setVisibility(View.GONE);
    } else {
      historyViewHolder.headerLayout.setVisibility(View.VISIBLE);
      historyViewHolder.headerDeposit.setVisibility(View.VISIBLE);
      historyViewHolder.headerDate.setText(calendarDateChanged);
      // The header balance is the current balance of the first entry shown for that day.
      historyViewHolder.headerDeposit.setText(CommonFormatUtils
          .formatCurrency(entry.getCurrentBalance()));
    }
  }
}
