/*
 * Lists a store's status details in a RecyclerView. Position 0 is a header showing the store's
 * description or failure reason, and positions 1 to n show details[position - 1] as expandable
 * rows. Until setDetails is given a non-null list the count is zero, so not even the header
 * appears. Each bind resets a row to collapsed, and tapping the row toggles its extra layout and
 * rotates its arrow.
 */
package kudo.mobile.sdk.phantom.onboarding.status.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.entity.StoreStatusDetailList;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.util.CurrencyFormatter;

public class StoreStatusDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null; the header then keeps whatever text its layout has.
     */
    private StoreStatusList storeStatus;

    private List<StoreStatusDetailList> details;

    public StoreStatusDetailAdapter(Context context, StoreStatusList storeStatus) {
        this.context = context;
        this.storeStatus = storeStatus;
    }

    /**
     * Replaces the list reference and redraws all rows. A null list hides everything, including
     * the header.
     */
    public void setDetails(List<StoreStatusDetailList> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types come from getItemViewType: 0 is the header and every other value is a
        // detail row.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.psdk_store_status_detail_header, parent, false));
        } else {
            return new DetailItemViewHolder(LayoutInflater.from(context).inflate(R.layout.psdk_store_status_detail_activity_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailItemViewHolder) {
            DetailItemViewHolder itemViewHolder = (DetailItemViewHolder) holder;
            itemViewHolder.bind(position);
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (storeStatus != null) {
                // The description is preferred. The failure reason is used when the description is
                // null or empty.
                if (!TextUtils.isEmpty(storeStatus.getDescription())) {
                    headerViewHolder.descriptionText.setText(storeStatus.getDescription());
                } else {
                    headerViewHolder.descriptionText.setText(storeStatus.getFailureReason());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 details give 4 items, an empty list gives 1 (the header only) and null
        // gives 0.
        if (details != null) {
            int count = details.size();
            count++; // Because of the header
            return count;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) { // Header
            return 0;
        } else {
            return 1;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        KudoTextView descriptionText;

        public HeaderViewHolder(View view) {
            super(view);
            descriptionText = (KudoTextView) view.findViewById(R.id.psdk_text_description);
        }
    }

    private class DetailItemViewHolder extends RecyclerView.ViewHolder {

        ImageView doneIcon;
        ImageView pendingIcon;
        ImageView arrowIcon;

        KudoTextView titleText;
        KudoTextView amountText;
        KudoTextView descriptionText;

        LinearLayout detailsLayout;

        /**
         * Keeps the same view as the inherited itemView, for use in bind.
         */
        View itemView;

        public DetailItemViewHolder(View itemView) {
            super(itemView);
            doneIcon = (ImageView) itemView.findViewById(R.id.psdk_icon_done);
            pendingIcon = (ImageView) itemView.findViewById(R.id.psdk_icon_pending);
            arrowIcon = (ImageView) itemView.findViewById(R.id.psdk_icon_arrow);
            titleText = (KudoTextView) itemView.findViewById(R.id.text_title);
            amountText = (KudoTextView) itemView.findViewById(R.id.text_amount);
            descriptionText = (KudoTextView) itemView.findViewById(R.id.text_description);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.layout_details);
            this.itemView = itemView;
        }

        public void bind(int position) {
            // Subtracting 1 skips the header, so position 1 reads details[0].
            StoreStatusDetailList item = details.get(position - 1);
            // A recycled holder may have been expanded, so the arrow is reset to 90 degrees and
            // the details are hidden. A ViewPropertyAnimator starts on its own without start().
            arrowIcon.animate().rotation(90);
            detailsLayout.setVisibility(View.GONE);
            titleText.setText(item.getActivityName());
            // Case-insensitive match against "true"; any other text shows the pending icon.
            // getIsDone must not return null, or this throws.
            if (item.getIsDone().equalsIgnoreCase("true")) {
                doneIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            } else {
                doneIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            // An amount is shown only for a positive commission. Otherwise amountText is
            // hidden.
            if (item.getCommission() > 0) {
                amountText.setVisibility(View.VISIBLE);
                amountText.setText(CurrencyFormatter.formatCurrency(item.getCommission()) + "");
            } else {
                amountText.setVisibility(View.GONE);
            }
            descriptionText.setText(item.getDescription());
            // The listener is set again on every bind, so it always toggles this holder's current
            // views.
            itemView.setOnClickListener(view -> DetailItemViewHolder.this.toggleDetails(view));
        }

        /**
         * Expanding rotates the arrow to -90 and collapsing rotates it back to 90. The expanded
         * state lives only in the layout's visibility, so a rebind collapses the row.
         */
        private void toggleDetails(View view) {
            if (detailsLayout.getVisibility() == View.GONE) {
                arrowIcon.animate().rotation(-90).start();
                detailsLayout.setVisibility(View.VISIBLE);
            } else {
                arrowIcon.animate().rotation(90).start();
                detailsLayout.setVisibility(View.GONE);
            }
        }
    }
}
