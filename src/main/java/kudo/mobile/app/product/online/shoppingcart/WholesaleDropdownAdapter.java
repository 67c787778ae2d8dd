/*
 * Fills the wholesale picker sheet with one row per scheme, showing its prefix, the saving against
 * the cart item's price and the scheme price. Tapping a row reports the adapter's stored scheme,
 * the tapped scheme and the row's adapter position through OnSchemeSelectedListener.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.orderandroid.AppResources;

public final class WholesaleDropdownAdapter extends RecyclerView.Adapter {

    private List<WholesaleScheme> schemes;
    private Context context;
    private CartItem cartItem;
    private WholesaleScheme selectedScheme;
    private OnSchemeSelectedListener clickListener;

    public WholesaleDropdownAdapter(List<WholesaleScheme> schemes, Context context,
            CartItem cartItem, OnSchemeSelectedListener clickListener) {
        this.schemes = schemes;
        this.context = context;
        this.cartItem = cartItem;
        this.clickListener = clickListener;

        // The loop leaves selectedScheme as the last scheme in the list, or null when the list is
        // empty.
        for (int i = 0; i < this.schemes.size(); i++) {
            WholesaleScheme scheme = this.schemes.get(i);

            selectedScheme = scheme;
        }
    }

    private void onSchemeClicked(final WholesaleScheme scheme, SchemeViewHolder viewHolder,
            View view) {
        // The position is read at click time, so it follows the holder's current place in the
        // list.
        clickListener.onClick(selectedScheme, scheme, viewHolder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SchemeViewHolder viewHolder = (SchemeViewHolder) holder;

        final WholesaleScheme scheme = schemes.get(position);

        viewHolder.prefixText.setText(scheme.getPrefix());

        // The saving is the cart item price minus the scheme price: 10000 minus 8500 shows 1500,
        // while an equal or higher scheme price shows a dash.
        double diff = cartItem.getItemPrice() - scheme.getPrice();

        if (Double.compare(diff, 0) > 0) {
            viewHolder.discountText
                    .setText(NumberFormatUtils.formatCurrency(diff));
        } else {
            viewHolder.discountText.setText("-");
        }

        viewHolder.priceText.setText(NumberFormatUtils.formatCurrency(
                scheme.getPrice()));

        // The click listener is set again on each bind so a recycled row reports the scheme it now
        // shows.
        viewHolder.container.setOnClickListener(view -> onSchemeClicked(scheme, viewHolder, view));
    }

    @Override
    public int getItemCount() {
        return schemes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only one row type exists, so the view type argument is not consulted.
        return new SchemeViewHolder(
                LayoutInflater.from(context).inflate(AppResources.Layout2.item_wholesale_dropdown, viewGroup, false));
    }

    interface OnSchemeSelectedListener {

        void onClick(WholesaleScheme selectedScheme, WholesaleScheme scheme, int position);
    }

    static final class SchemeViewHolder extends RecyclerView.ViewHolder {

        TextView prefixText;
        TextView discountText;
        TextView priceText;
        RelativeLayout container;

        public SchemeViewHolder(View itemView) {
            super(itemView);

            prefixText = itemView.findViewById(AppResources.Id.dropdown_prefix);
            discountText = itemView.findViewById(AppResources.Id.dropdown_discount);
            priceText = itemView.findViewById(AppResources.Id.dropdown_price);
            container = itemView.findViewById(AppResources.Id.dropdown_container);
        }
    }
}
