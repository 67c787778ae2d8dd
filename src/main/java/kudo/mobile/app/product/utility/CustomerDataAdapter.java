/*
 * Adapts a typed list of InquiryUtility.CustomerData entries into rows that each show one title
 * and one value. A row is inflated from the customer layout only when no recycled view is given,
 * and its two text views are cached in a ViewHolder kept in the view tag.
 */
package kudo.mobile.app.product.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import kudo.mobile.app.product.utility.entity.InquiryUtility;
import kudo.mobile.app.ui.KudoTextView;

public final class CustomerDataAdapter extends BaseAdapter {

    private Context context;
    private List<InquiryUtility.CustomerData> items;

    public CustomerDataAdapter(Context context, List<InquiryUtility.CustomerData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(R.layout.item_utility_inquiry_customer, parent, false);

            holder = new ViewHolder();
            // Tagging the holder before filling it is fine, since the lookups below fill the same
            // object that a recycled row later gets back through getTag.
            convertView.setTag(holder);

            holder.titleView = (KudoTextView) convertView.findViewById(R.id.tv_data_title);
            holder.valueView = (KudoTextView) convertView.findViewById(R.id.tv_data_value);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are rewritten on every call, which replaces whatever a recycled row showed
        // for an earlier position.
        holder.titleView.setText(items.get(position).getTitle());
        holder.valueView.setText(items.get(position).getValue());

        return convertView;
    }

    private static final class ViewHolder {
        KudoTextView titleView;
        KudoTextView valueView;
    }

}
