/*
 * Shows a wholesale scheme's title with fixed price and total labels, resolving the label strings
 * through the ContextStringResolver passed in.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;

final class WholesaleSummaryViewHolder extends BaseCartViewHolder {

    private final ContextStringResolver errorHandler;

    private TextView titleText;
    private TextView priceLabel;
    private TextView totalLabel;

    public WholesaleSummaryViewHolder(View itemView, ContextStringResolver errorHandler) {
        super(itemView);
        this.errorHandler = errorHandler;

        titleText = itemView.findViewById(AppResources.Id.wholesale_summary_title);
        priceLabel = itemView.findViewById(AppResources.Id.wholesale_summary_price_label);
        totalLabel = itemView.findViewById(AppResources.Id.wholesale_summary_total_label);
    }

    public void bind(WholesaleScheme scheme) {
        titleText.setText(scheme.getTitle());
        // The labels do not depend on the scheme but are set again on every bind.
        priceLabel.setText(errorHandler.getString(AppResources.StringIds.wholesale_price_label));
        totalLabel.setText(errorHandler.getString(AppResources.StringIds.wholesale_total_label));
    }
}
