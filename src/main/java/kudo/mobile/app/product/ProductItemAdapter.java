/*
 * Adapts a raw list of VoucherList or ProductsUtilityGrandChildOld items to rows with a name, a
 * priced label and, for vouchers, a commission line. Rows are recycled, and a ViewHolder kept in
 * the view tag saves the view lookups. Items of any other type show an empty name and a label with
 * nothing between its parentheses.
 */
package kudo.mobile.app.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;
import kudo.mobile.app.util.CommissionViewHelper;

public final class ProductItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount returns 0.
     */
    private List items;

    public ProductItemAdapter(Context ctx, List data) {
        this.context = ctx;
        this.items = data;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean noPrice;
        ViewHolder holder;
        // A new row is inflated only when none can be reused; its holder caches the three text
        // views.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.edittext_item_amount_pulsa, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.item_amount_tv_left);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_amount_tv_right);
            holder.commissionText = (TextView) convertView.findViewById(R.id.item_amount_tv_commission_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String itemName = "";
        String itemPrice = "";
        Object object = getItem(position);
        if (object instanceof VoucherList) {
            VoucherList item = (VoucherList) object;
            itemName = item.getName();
            itemPrice = NumberFormatUtils.formatCurrency(item.getPrice());
            double commission = item.getCommissionDetails();
            // Visibility is set both ways because a recycled row may still show a commission from
            // an earlier item; zero or negative commission hides it.
            if (commission > 0) {
                holder.commissionText.setVisibility(View.VISIBLE);
                CommissionViewHelper.setCommissionWithContext(this.context, holder.commissionText, commission);
            } else {
                holder.commissionText.setVisibility(View.GONE);
            }
            noPrice = false;
        } else if (object instanceof ProductsUtilityGrandChildOld) {
            ProductsUtilityGrandChildOld item = (ProductsUtilityGrandChildOld) object;
            itemName = item.getName();
            itemPrice = NumberFormatUtils.formatCurrency(item.getPrice());
            // items of vendors 33 and 16 are shown without a price
            noPrice = item.getVendorId() == 33 || item.getVendorId() == 16;
            // Utility items never show a commission.
            holder.commissionText.setVisibility(View.GONE);
        } else {
            noPrice = false;
        }
        holder.nameText.setText(itemName);
        // Reset on every bind because a recycled row may have been hidden by an earlier item
        // without price.
        holder.priceText.setVisibility(View.VISIBLE);
        if (noPrice) {
            holder.priceText.setText("");
            holder.priceText.setVisibility(View.GONE);
        } else {
            // The formatted price goes inside parentheses after the word harga.
            holder.priceText.setText("harga ("+ itemPrice + ")");
        }
        return convertView;
    }

    private final class ViewHolder {
        TextView nameText;
        TextView priceText;
        TextView commissionText;
    }
}
