/*
 * Holds the full store status list and the subset shown on screen, and binds each shown item into
 * a row with status label, colour, names, phone, optional failure reason and commission. When
 * statuses are selected, an Android Filter computes the matching items on a worker thread,
 * publishes them on the main thread, then calls the publish listener. When none are selected, the
 * full list is copied into the display. Every row carries its item as the view tag and the shared
 * click listener, which is how the activity learns which store was tapped.
 */
package kudo.mobile.sdk.phantom.onboarding.status;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.util.CurrencyFormatter;
import kudo.mobile.sdk.phantom.util.DoubleUtils;
import kudo.mobile.sdk.phantom.util.PhoneNumberSeparator;

public final class StoreStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created on the first non-empty filter request and reused afterwards.
     */
    private StatusFilter filter;

    Context context;
    private View.OnClickListener clickListener;
    private PublishListener publishListener;

    /**
     * setItems replaces this by reference, so the adapter reads the caller's list rather than a
     * copy.
     */
    private List<StoreStatusList> allItems;

    /**
     * Null until filterByStatus is first called; both null and empty mean no status is selected.
     */
    private List<Integer> selectedStatuses;

    /**
     * The list RecyclerView sees: getItemCount and binding read only this one.
     */
    private List<StoreStatusList> displayedItems;

    StoreStatusAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
    }

    final void clearItems() {
        // Locks the same list object that binding and counting lock on.
        synchronized (displayedItems) {
            displayedItems.clear();
            notifyDataSetChanged();
        }
    }

    public void setItems(List<StoreStatusList> items) {
        allItems = items;
        refreshDisplayed();
    }

    public void filterByStatus(List<Integer> statuses) {
        selectedStatuses = statuses;
        if (selectedStatuses.size() > 0) {
            if (filter == null) filter = new StatusFilter();
            // The fixed non-empty text only steers performFiltering into its matching branch; it
            // is never compared with anything.
            filter.filter("onFilter");
        } else {
            refreshDisplayed();
        }
    }

    private void refreshDisplayed() {
        synchronized (allItems) {
            if (selectedStatuses == null || selectedStatuses.size() == 0) {
                displayedItems.addAll(allItems);
                notifyDataSetChanged();
            } else {
                // With a selection, the matches are computed here on the calling thread rather
                // than through the Filter.
                List<StoreStatusList> temps = filterStatuses();
                displayedItems.clear();
                displayedItems.addAll(temps);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreStatusViewHolder(LayoutInflater.from(context).inflate(Resources2.Layouts.item_store_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        synchronized (displayedItems) {
            final StoreStatusViewHolder holder = (StoreStatusViewHolder) viewHolder;
            final StoreStatusList storeStatusList = displayedItems.get(position);

            // Status codes 2 to 9 each pick their own label string; any other value, such as 0 or
            // 1, shows the default label.
            switch (storeStatusList.getStatus()) {
                case 2:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_assigned));
                    break;
                case 3:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_cancelled));
                    break;
                case 4:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_reassigned));
                    break;
                case 5:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_no_response));
                    break;
                case 6:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_draft));
                    break;
                case 7:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_rejected));
                    break;
                case 8:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_submitted));
                    break;
                case 9:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_approved));
                    break;
                default:
                    holder.statusLabel.setText(context.getString(Resources2.ResourceStrings.status_default));
                    break;
            }

            holder.storeNameLabel.setText(storeStatusList.getStoreName());
            holder.ownerNameLabel.setText(storeStatusList.getOwnerName());
            holder.phoneLabel.setText(PhoneNumberSeparator.format(storeStatusList.getPhoneNumber(), "-"));

            // The activity's click handler casts this tag back to StoreStatusList.
            holder.rootView.setTag(storeStatusList);

            // The colour code is parsed as an Android colour string such as #RRGGBB, and
            // parseColor throws IllegalArgumentException on text it cannot read.
            holder.statusLabel.setBackgroundColor(Color.parseColor(storeStatusList.getColorCode()));

            // Visibility is set in both branches because a recycled holder still shows the
            // previous item's state.
            if (!TextUtils.isEmpty(storeStatusList.getFailureReason())) {
                holder.failureLabel.setText(storeStatusList.getFailureReason());
                holder.failureLabel.setVisibility(View.VISIBLE);
            } else {
                holder.failureLabel.setVisibility(View.GONE);
            }

            // A zero commission hides the label instead of showing a zero amount.
            if (DoubleUtils.isZero(storeStatusList.getCommission())) {
                holder.commissionLabel.setVisibility(View.GONE);
            } else {
                holder.commissionLabel.setVisibility(View.VISIBLE);
                holder.commissionLabel.setText(CurrencyFormatter.formatCurrency(storeStatusList.getCommission()));
            }
        }
    }

    @Override
    public int getItemCount() {
        synchronized (displayedItems) {
            if (displayedItems != null) {
                return displayedItems.size();
            }
            return 0;
        }
    }

    void setPublishListener(PublishListener publishListener) {
        this.publishListener = publishListener;
    }

    /**
     * Statuses drive the outer loop and items the inner one, so the result is grouped in selection
     * order. With selection [8, 2] and items whose statuses are 2, 8, 2, the result is the 8 item,
     * then both 2 items. A status listed twice adds its items twice, and null items are skipped.
     */
    private List<StoreStatusList> filterStatuses() {
        List<StoreStatusList> newList = new ArrayList<>();
        for (int s = 0; s < selectedStatuses.size(); s++) {
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) == null) continue;

                StoreStatusList possibleList = allItems.get(i);

                if (possibleList.getStatus() == selectedStatuses.get(s).intValue()) {
                    newList.add(possibleList);
                }
            }
        }

        return newList;
    }

    // region private class

    final class StoreStatusViewHolder extends RecyclerView.ViewHolder {

        KudoTextView statusLabel;
        KudoTextView commissionLabel;
        KudoTextView storeNameLabel;
        KudoTextView ownerNameLabel;
        KudoTextView phoneLabel;
        KudoTextView failureLabel;

        View rootView;

        public StoreStatusViewHolder(View itemView) {
            super(itemView);

            this.statusLabel = (KudoTextView) itemView.findViewById(Resources2.Ids.status_label);
            this.commissionLabel = (KudoTextView) itemView.findViewById(Resources2.Ids.commission_label);
            this.storeNameLabel = (KudoTextView) itemView.findViewById(Resources2.Ids.store_name_label);
            this.ownerNameLabel = (KudoTextView) itemView.findViewById(Resources2.Ids.owner_name_label);
            this.phoneLabel = (KudoTextView) itemView.findViewById(Resources2.Ids.phone_label);
            this.failureLabel = (KudoTextView) itemView.findViewById(Resources2.Ids.failure_reason_label);

            this.rootView = itemView;
            // Each row gets the shared listener once, when its holder is created; the bound item
            // is found later through the tag.
            this.rootView.setOnClickListener(clickListener);
        }
    }

    private final class StatusFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence filterString) {
            final FilterResults results = new FilterResults();

            // A null or empty constraint yields an empty result, not the full list.
            if (filterString != null && filterString.length() > 0) {
                List<StoreStatusList> listFilter = filterStatuses();

                results.count = listFilter.size();
                results.values = listFilter;
            } else {
                List<StoreStatusList> emptyFilter = new ArrayList<>();
                results.count = emptyFilter.size();
                results.values = emptyFilter;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because both branches of performFiltering build an ArrayList.
            ArrayList<StoreStatusList> resultsList = (ArrayList<StoreStatusList>) results.values;

            displayedItems.clear();
            displayedItems.addAll(resultsList);

            notifyDataSetChanged();

            notifyDataSetChanged();
            // Called after the display has changed, so the listener sees the filtered count
            // through getItemCount.
            if (publishListener != null) publishListener.onFinishPublish();
        }
    }


    /**
     * Lets the owner react once a filtered result has been shown.
     */
    public interface PublishListener {

        void onFinishPublish();
    }

    // endregion
}
