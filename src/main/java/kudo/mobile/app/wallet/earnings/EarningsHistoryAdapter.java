/*
 * RecyclerView adapter that shows earnings history entries in one row layout. Each row shows a
 * reference, name, timestamp, type and formatted amount. A date header is added to a row when its
 * day differs from the row above, so the header logic depends on list order.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import kudo.mobile.app.wallet.entity.EarningsHistoryEntryEntity;

public final class EarningsHistoryAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Read by position on each bind and never changed here, so whoever owns this list must notify
     * the adapter after changing it.
     */
    private final List<EarningsHistoryEntryEntity> entries;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HistoryViewHolder) holder).bind(position);
    }

    EarningsHistoryAdapter(Context context,
                         List<EarningsHistoryEntryEntity> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        // The view is inflated with the parent for layout parameters but not attached (false),
        // because RecyclerView attaches item views itself.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.base_list_item_history,
                parent, false);
        return new HistoryViewHolder(itemView);
    }

    final class HistoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout headerLayout;

        private TextView headerDate;

        private TextView referenceText;

        private TextView nameText;

        private TextView orderDateText;

        private TextView statusText;

        private TextView amountText;

        HistoryViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.ll_header);
            headerDate = itemView.findViewById(R.id.tv_header_date);
            referenceText = itemView.findViewById(R.id.tv_item_reference);
            nameText = itemView.findViewById(R.id.tv_item_name);
            orderDateText = itemView.findViewById(R.id.tv_order_date);
            statusText = itemView.findViewById(R.id.tv_order_status);
            amountText = itemView.findViewById(R.id.tv_item_amount);

        }

        /**
         * Holders are recycled, so every field, including amount and header visibility, is set
         * again on each bind rather than relying on state from a previous row.
         */
        final void bind(int i) {
            EarningsHistoryEntryEntity entry = entries.get(i);
            // Both strings come from the same date: one with the header pattern, one with the
            // medium date-time pattern for the row itself.
            String headerDateText = DateUtil.formatDate(entry.getDate(), DateUtil.headerDatePattern);
            String orderDate = DateUtil.formatDate(entry.getDate(),
                    DateUtil.dateTimeMediumPattern);
            // The reference is shown with a leading "#", so reference ABC becomes "#ABC".
            referenceText.setText(TextUtils.concat("#",entry.getReference()));
            nameText.setText(entry.getName());
            orderDateText.setText(orderDate);
            statusText.setText(entry.getType());
            amountText.setVisibility(View.VISIBLE);
            amountText.setText(CommonFormatUtils.formatCurrency(entry.getAmount()));

            // The date header is shown only on the first entry of each day
            if (i != 0) {
                // Only the row directly above is compared. If rows 2 and 3 fall on the same day,
                // row 3 hides its header, but a same-day entry further down after a different day
                // would get a header again.
                EarningsHistoryEntryEntity top = entries.get(i - 1);
                if (DateUtil.isSameDay(entry.getDate(), top.getDate())) {
                    headerLayout.setVisibility(View.GONE);
                    return;
                }
            }
            // Visibility is set back to VISIBLE explicitly because a recycled holder may have
            // hidden its header for an earlier row.
            headerLayout.setVisibility(View.VISIBLE);
            headerDate.setText(headerDateText);
        }
    }
}
