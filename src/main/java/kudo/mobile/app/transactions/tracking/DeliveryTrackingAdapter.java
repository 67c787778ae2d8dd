/*
 * Feeds the delivery RecyclerView one header row followed by one row for each shipping-history
 * entry of the current detail. getItemViewType picks the header for position 0, a highlighted
 * latest-entry row for position 1 and a plain row after that. onCreateViewHolder builds the
 * matching holder and onBindViewHolder fills it. Nothing is shown until setDeliveryDetail is
 * called and the caller notifies the change.
 */
package kudo.mobile.app.transactions.tracking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.transaction.TransactionDeliveryDetail;

public final class DeliveryTrackingAdapter extends RecyclerView.Adapter {
    private Context context;
    private TransactionDeliveryDetail deliveryDetail;

    DeliveryTrackingAdapter(Context context) {
        this.context = context;
        this.deliveryDetail = null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 share one layout; only type 2 is built with the latest-entry styling.
        if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.list_item_delivery_tracking_header, parent, false));
        } else {
            return new ShippingHistoryViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.list_item_delivery_tracking, parent, false), viewType == 2);
        }
    }

    public final void setDeliveryDetail(TransactionDeliveryDetail deliveryDetail) {
        this.deliveryDetail = deliveryDetail;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ShippingHistoryViewHolder) {
            if (deliveryDetail.getShippingHistoryList() != null) {
                ShippingHistoryViewHolder historyViewHolder = (ShippingHistoryViewHolder) viewHolder;
                // Row positions are shifted by one for the header. With three history entries the
                // count is 4, positions 1 to 3 read entries 0 to 2, and position 3 is flagged as
                // the last row so its bottom line is hidden.
                historyViewHolder.bind(
                        deliveryDetail.getShippingHistoryList().get(position - 1));
                historyViewHolder.setLastItem(position == getItemCount() - 1);
            }
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.bind(deliveryDetail);
        }
    }

    @Override
    public final int getItemCount() {
        int itemCount = 0;

        if (deliveryDetail != null && deliveryDetail.getShippingHistoryList() != null) {
            itemCount = deliveryDetail.getShippingHistoryList().size();
        }

        // The header counts only once a detail exists, so a null detail gives 0 rows and
        // onBindViewHolder is not asked to read it.
        itemCount += deliveryDetail != null ? 1 : 0;
        return itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        switch (position) {
            case 0:
                viewType = 1;
                break;
            case 1:
                viewType = 2;
                break;
            default:
                viewType = 3;
        }
        return viewType;
    }
}
