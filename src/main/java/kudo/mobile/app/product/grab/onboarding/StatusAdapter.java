/*
 * Renders registration status rows in a RecyclerView from the items list, with one layout per row.
 * All rows share the three listeners. onBindViewHolder stores the row's item on the card and its
 * phone number on the call and SMS buttons as view tags, so each listener reads its target from
 * the clicked view. items starts empty and getItemCount reports its size.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;
import kudo.mobile.app.ui.KudoTextView;

public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Package-visible; it starts as an empty ArrayList, so no rows show until items are added to
     * it.
     */
    List<StatusRegistrationItem> items;
    View.OnClickListener onStatusClickListener, onCallClickListener,
            onSmsClickListener;

    public StatusAdapter(Context context, View.OnClickListener onStatusClickListener,
            View.OnClickListener onCallClickListener, View.OnClickListener onSmsClickListener) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        this.onStatusClickListener = onStatusClickListener;
        this.onCallClickListener = onCallClickListener;
        this.onSmsClickListener = onSmsClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View view = inflater.inflate(R.layout.item_status_registration, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only StatusViewHolder.
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        StatusRegistrationItem item = items.get(position);
        statusViewHolder.dateText.setText(item.getUpdatedAt());
        // The status is shown upper-cased, and the commission goes through
        // NumberFormatUtils.formatCurrency.
        statusViewHolder.statusText.setText(item.getStatus().toUpperCase());
        statusViewHolder.nameText.setText(item.getFullName());
        statusViewHolder.commissionText.setText(NumberFormatUtils.formatCurrency(item.getCommision()));
        statusViewHolder.phoneText.setText(item.getPhoneNumber());
        statusViewHolder.serviceText.setText(item.getGrabServiceName());
        // The status background takes the color string when one is present. A row with no color
        // gets a transparent background. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(item.getStatusColor())) {
            statusViewHolder.statusText
                .setBackgroundColor(Color.parseColor(item.getStatusColor()));
        } else {
            statusViewHolder.statusText.setBackgroundColor(Color.TRANSPARENT);
        }
        // Tags and listeners are set again on every bind, so a recycled row does not keep the
        // previous item's tag.
        statusViewHolder.itemView.setTag(item);
        statusViewHolder.itemView.setOnClickListener(onStatusClickListener);
        // The call and SMS buttons carry the phone number, not the item, so their listeners get a
        // String tag.
        statusViewHolder.callButton.setTag(item.getPhoneNumber());
        statusViewHolder.callButton.setOnClickListener(onCallClickListener);
        statusViewHolder.smsButton.setTag(item.getPhoneNumber());
        statusViewHolder.smsButton.setOnClickListener(onSmsClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private final class StatusViewHolder extends RecyclerView.ViewHolder {

        KudoTextView dateText, statusText, nameText, commissionText, serviceText,
            phoneText;
        CardView callButton, smsButton;
        /**
         * Holds the same view as the base class's itemView, in a field of its own.
         */
        View itemView;

        StatusViewHolder(View view) {
            super(view);
            dateText = (KudoTextView) view.findViewById(R.id.item_status_tv_date);
            statusText = (KudoTextView) view.findViewById(R.id.item_status_tv_status_description);
            nameText = (KudoTextView) view.findViewById(R.id.item_status_tv_full_name);
            commissionText = (KudoTextView) view.findViewById(R.id.item_status_tv_commission);
            serviceText = (KudoTextView) view.findViewById(R.id.item_status_tv_service_type);
            phoneText = (KudoTextView) view.findViewById(R.id.item_status_tv_phone_number);
            callButton = (CardView) view.findViewById(R.id.item_status_cv_call);
            smsButton = (CardView) view.findViewById(R.id.item_status_cv_sms);
            itemView = view;
        }
    }
}
