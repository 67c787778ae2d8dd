/*
 * Builds ListView rows for wholesale schemes, each showing the prefix, the saving against a fixed
 * retail price and the scheme price.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.orderandroid.AppResources;

public final class WholesaleSchemeArrayAdapter extends ArrayAdapter<WholesaleScheme> {

    double retailPrice;

    WholesaleSchemeArrayAdapter(Context context, List<WholesaleScheme> objects,
            double retailPrice) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, objects);
        this.retailPrice = retailPrice;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        WholesaleScheme scheme = getItem(position);

        // A recycled row is reused and only a missing one is inflated, but the text views are
        // looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.item_wholesale_scheme, parent,
                    false);
        }

        TextView titleText = convertView.findViewById(AppResources.Id.wholesale_scheme_prefix);
        TextView discoutText = convertView.findViewById(AppResources.Id.wholesale_scheme_discount);
        TextView priceText = convertView.findViewById(AppResources.Id.wholesale_scheme_price);

        titleText.setText(scheme.getPrefix());
        // The saving is not clamped: retail 10000 and price 9000 show 1000, while a price above
        // retail shows a negative amount.
        discoutText
                .setText(NumberFormatUtils.formatCurrency(retailPrice - scheme.getPrice()));
        priceText.setText(NumberFormatUtils.formatCurrency(
                scheme.getPrice()));

        return convertView;
    }
}
