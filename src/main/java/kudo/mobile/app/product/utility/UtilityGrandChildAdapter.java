/*
 * Adapts a list of grand-child products into rows that show a name and, for most vendors, a price
 * line of the form "harga (" + formatted price + ")". Rows reuse a ViewHolder cached in the view
 * tag. Entries that are not ProductsUtilityGrandChildOld get an empty name and the price line
 * "harga ()".
 */
package kudo.mobile.app.product.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

public final class UtilityGrandChildAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public UtilityGrandChildAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null check, unlike getCount; getView calls it only for positions below getCount,
        // so a null list is never reached here.
        return items.get(position);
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

            convertView = inflater.inflate(R.layout.item_utility_grand_child, parent, false);

            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.hintView = (TextView) convertView.findViewById(R.id.tv_hint);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String txtName = "";
        String txtPrice = "";
        boolean showPrice = false;

        Object item = getItem(position);
        if (item instanceof ProductsUtilityGrandChildOld) {
            ProductsUtilityGrandChildOld child = (ProductsUtilityGrandChildOld) item;
            txtName = child.getName();
            txtPrice = CommonFormatUtils.formatCurrency((double) child.getPrice());
            // vendors 33 and 16 get no price line
            showPrice = child.getVendorId() == 33
                    || child.getVendorId() == 16;

            // Only ProductsUtilityGrandChildOld entries hide the hint; any other entry leaves the
            // hint visibility as the layout or the recycled row had it.
            holder.hintView.setVisibility(View.GONE);
        }

        holder.nameView.setText(txtName);

        // Visibility is reset to VISIBLE first because a recycled row may have had its price
        // hidden. The flag then decides: vendor 16 clears the text and sets GONE, while vendor 5
        // with a price of 2500 shows "harga (" + formatCurrency(2500.0) + ")".
        holder.priceView.setVisibility(View.VISIBLE);
        if (showPrice) {
            holder.priceView.setText("");
            holder.priceView.setVisibility(View.GONE);
        } else
            holder.priceView.setText("harga (" + txtPrice + ")");

        return convertView;
    }

    private static final class ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView hintView;
    }

}
