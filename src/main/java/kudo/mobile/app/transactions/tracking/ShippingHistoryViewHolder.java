/*
 * Shows one shipping-history entry as a timeline row with a circle, lines above and below, a time
 * and a status. The latest-entry styling is fixed in the constructor from the adapter's view type.
 * bind fills the text, and setLastItem sets the bottom line on every bind.
 */
package kudo.mobile.app.transactions.tracking;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.shipping.ShippingHistory;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.ResourceArrays;

public final class ShippingHistoryViewHolder extends RecyclerView.ViewHolder {
    private TextView timeView;
    private TextView statusView;
    private View lineBottom;

    /**
     * isLatest is true only for holders of the position-1 view type, and RecyclerView reuses
     * holders only within one view type, so the styling chosen here stays matched to the row.
     */
    public ShippingHistoryViewHolder(View itemView, boolean isLatest) {
        super(itemView);
        View circleView = itemView.findViewById(R.id.view_tracking_circle);
        this.timeView = itemView.findViewById(R.id.tv_tracking_time);
        this.statusView = itemView.findViewById(R.id.tv_tracking_latest_status);
        TextView headerView = itemView.findViewById(R.id.tv_tracking_header);
        View lineTop = itemView.findViewById(R.id.view_tracking_line_top);
        this.lineBottom = itemView.findViewById(R.id.view_tracking_line_bottom);

        // For latest item, change color
        if (isLatest) {
            headerView.setVisibility(View.VISIBLE);
            circleView.setBackgroundResource(R.drawable.bg_circle_light_blue);
            this.statusView.setTextColor(Color.parseColor(KudoMobileApplication_.cancelNotifications().getString(R.color.primary)));

            // The top line is hidden only for the latest row, which heads the timeline; other rows
            // keep the layout's own visibility.
            lineTop.setVisibility(View.INVISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
            circleView.setBackgroundResource(R.drawable.bg_circle_light_black);
            this.statusView.setTextColor(Color.parseColor(KudoMobileApplication_.cancelNotifications().getString(R.color.primary_text_color)));
        }
    }

    public final void bind(ShippingHistory shippingHistory) {
        // The same date is formatted twice, once with the tracking date pattern and once with the
        // time pattern, to fill the two slots of the template.
        timeView.setText(ResourceArrays.getString(R.string.transaction_delivery_time,
                DateUtil.formatDate(shippingHistory.getDate(), DateUtil.orderTrackingPattern),
                DateUtil.formatDate(shippingHistory.getDate(), DateUtil.timePattern)));
        statusView.setText(shippingHistory.getStatus());
    }

    public final void setLastItem(boolean lastItem) {
        // Both branches are needed because a recycled holder may still carry the state of a row it
        // showed before.
        if (lastItem) {
            this.lineBottom.setVisibility(View.INVISIBLE);
        } else {
            this.lineBottom.setVisibility(View.VISIBLE);
        }
    }
}
