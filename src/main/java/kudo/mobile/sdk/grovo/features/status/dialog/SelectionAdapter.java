/*
 * Feeds the multi-select dialog's list. TypeTwoItem entries render as text headers (view type 1)
 * and every other RegionItem as a checkbox row (view type 0). Checked state lives in checkedItems,
 * keyed by the bound RegionItem rather than by the views, so recycled rows show the right state.
 * trackingListener updates that set and then forwards the change to the dialog's listener.
 */
package kudo.mobile.sdk.grovo.features.status.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.entity.RegionItem;
import kudo.mobile.sdk.grovo.entity.TypeTwoItem;

final class SelectionAdapter extends RecyclerView.Adapter {

    private final List<RegionItem> items;
    private final Context context;
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Keys are the RegionItem tags of checked rows, matched through RegionItem's equals and
     * hashCode.
     */
    private final Set<Object> checkedItems = new HashSet<>();
    /**
     * One instance is shared by every checkbox holder. It updates the set before forwarding, so
     * the set is current when the dialog hears of the change.
     */
    private final CompoundButton.OnCheckedChangeListener trackingListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                checkedItems.add(buttonView.getTag());
            } else {
                checkedItems.remove(buttonView.getTag());
            }
            // A null outer listener is allowed; then only checkedItems is kept up to date.
            if (checkedListener != null) {
                checkedListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };

    SelectionAdapter(Context context, List<RegionItem> items, CompoundButton.OnCheckedChangeListener checkedListener) {
        this.items = items;
        this.context = context;
        this.checkedListener = checkedListener;
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: items [TypeTwoItem, A, B] give view types 1, 0, 0.
        if (items.get(position) instanceof TypeTwoItem) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new SelectionViewHolder(LayoutInflater.from(context).inflate(AppResources.AppLayouts.item_option_header, parent, false), viewType);
        } else {
            return new SelectionViewHolder(LayoutInflater.from(context).inflate(AppResources.AppLayouts.item_option_checkbox, parent, false), viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectionViewHolder selectionViewHolder = (SelectionViewHolder) holder;
        selectionViewHolder.bind(position);
    }

    final class SelectionViewHolder extends RecyclerView.ViewHolder {

        private AppCompatCheckBox checkBox;
        private TextView label;
        /**
         * Kept so bind knows which view exists: label is null for checkbox rows and checkBox is
         * null for headers.
         */
        private int viewType;

        SelectionViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;

            if (viewType == 1) {
                label = itemView.findViewById(AppResources.ViewIds.tv_label);
            } else {
                checkBox = itemView.findViewById(AppResources.ViewIds.cb_option);
                // The checked listener is attached per holder and is detached only while a
                // recycled row is bound to another item.
                checkBox.setOnCheckedChangeListener(trackingListener);
            }
        }

        final void bind(int position) {
            if (this.viewType == 1) {
                RegionItem contentOptionTypeTwoDto = items.get(position);
                label.setText(contentOptionTypeTwoDto.getNameIdn());
            } else {
                RegionItem contentOptionDto = items.get(position);
                // Without this, setChecked below would fire for the restored state, change the set
                // and notify the dialog as if the user had tapped.
                checkBox.setOnCheckedChangeListener(null);
                // The item's id is also used as the view id.
                checkBox.setId(contentOptionDto.getId());
                checkBox.setText(contentOptionDto.getNameIdn());
                checkBox.setTag(contentOptionDto);
                // Restores the row's state from the set, so a recycled view does not carry over
                // the previous item's check.
                checkBox.setChecked(checkedItems.contains(contentOptionDto));
                checkBox.setOnCheckedChangeListener(trackingListener);
            }
        }
    }

}
