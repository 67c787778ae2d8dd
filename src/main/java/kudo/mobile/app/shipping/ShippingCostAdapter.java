/*
 * List adapter that shows each shipping option as a single text row holding its name and formatted
 * price, reusing recycled rows.
 */
package kudo.mobile.app.shipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.shipping.ShippingCostOption;

/**
 * Adapter class untuk pilihan metode pengiriman.
 */
public final class ShippingCostAdapter extends BaseAdapter {

    private Context context;

    private List<ShippingCostOption> shippingCostOptions;

    public ShippingCostAdapter(final Context context,
                               final List<ShippingCostOption> shippingCostOptions) {
        this.context = context;
        this.shippingCostOptions = shippingCostOptions;
    }

    @Override
    public int getCount() {
        return shippingCostOptions.size();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A recycled view is assumed to be the TextView inflated below; a null convertView causes
        // inflation without attaching to parent.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(context)
                    .inflate(kudo.mobile.app.orderandroid.OrderResources.Layout.item_shipping_cost, parent, false);
        }
        ShippingCostOption shippingCostOption = shippingCostOptions.get(position);
        // The row text is the name, one space, then the price as formatted by
        // NumberFormatUtils.formatCurrency.
        textView.setText(shippingCostOption.getName() +
                " " + NumberFormatUtils.formatCurrency(shippingCostOption.getPrice()));
        return textView;
    }

    @Override
    public Object getItem(final int position) {
        return shippingCostOptions.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are just positions, so an item's id changes if the wrapped list is reordered.
        return position;
    }
}
