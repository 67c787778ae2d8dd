/*
 * Binds one VoucherList entry to a list row: status label and tint, description, commission, name,
 * price, and a dimmed look while under maintenance. The constructor looks up each view reference
 * once. bind may run again every time the row is reused, and it sets visibility in both branches
 * of each optional part. A tap on the item area passes the bound voucher to the listener given at
 * construction.
 */
package kudo.mobile.app.product.pulsa;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;
import kudo.mobile.app.product.pulsa.entity.VoucherList;

public final class VoucherViewHolder extends RecyclerView.ViewHolder {
  private final View rootView;
  private final TextView nameText;
  private final TextView descriptionText;
  private final TextView statusText;
  private final TextView priceText;
  private final TextView commissionText;
  private final View voucherItem;

  private VoucherSelectListener listener;
  private Settings2 configProvider;

  public VoucherViewHolder(View rootView, VoucherSelectListener listener, Settings2 configProvider) {
    super(rootView);

    this.rootView = rootView;
    nameText = rootView.findViewById(PulsaResources.ViewIds.voucher_name);
    descriptionText = rootView.findViewById(PulsaResources.ViewIds.voucher_description);
    statusText = rootView.findViewById(PulsaResources.ViewIds.voucher_status);
    priceText = rootView.findViewById(PulsaResources.ViewIds.voucher_price);
    commissionText = rootView.findViewById(PulsaResources.ViewIds.voucher_commission);
    voucherItem = this.rootView.findViewById(PulsaResources.ViewIds.voucher_item);

    this.listener = listener;
    this.configProvider = configProvider;
  }

  final void bind(VoucherList voucher) {
    if (voucher.getStatusItems() != null) {
      statusText.setText(voucher.getStatusItems().getLabel());
      // An empty color keeps the background's current filter. Color.parseColor throws
      // IllegalArgumentException for a string it cannot parse.
      if (!TextUtils.isEmpty(voucher.getStatusItems().getColor())) {
        statusText.getBackground()
            .setColorFilter(Color.parseColor(voucher.getStatusItems().getColor()),
                PorterDuff.Mode.MULTIPLY);
      }
      statusText.setVisibility(View.VISIBLE);
    } else {
      statusText.setVisibility(View.GONE);
    }

    if (voucher.getDesc() != null && !voucher.getDesc().isEmpty()) {
      descriptionText.setText(voucher.getDesc());
      descriptionText.setVisibility(View.VISIBLE);
    } else {
      descriptionText.setVisibility(View.GONE);
    }

    // There are three outcomes. A commission that almostEqual treats as zero hides the view
    // entirely. If the notification toggle is on and the whole part is non-zero, the formatted
    // amount is shown. Otherwise INVISIBLE keeps the space empty. For example, 0.5 with the toggle
    // on truncates to 0 and ends up INVISIBLE, provided almostEqual treats 0.5 as non-zero.
    if (DoubleUtils.almostEqual(voucher.getCommissionDetails(), 0.0)) {
      commissionText.setVisibility(View.GONE);
    } else if (configProvider.isNotificationEnabled() && (int) voucher.getCommissionDetails() != 0) {
      commissionText.setVisibility(View.VISIBLE);
      commissionText.setText(rootView.getContext()
          .getString(PulsaResources.StringIds.voucher_commission_format,
              NumberFormatUtils.formatCurrency(voucher.getCommissionDetails())));
    } else {
      commissionText.setVisibility(View.INVISIBLE);
    }

    nameText.setText(voucher.getName());
    priceText.setText(NumberFormatUtils.formatCurrency((double) voucher.getPrice()));
    // A new listener is set on every bind, so a click reports the voucher bound now and not one
    // from an earlier use of this row.
    voucherItem.setOnClickListener(view -> onItemClicked(voucher, view));
    // bind expects getMaintenanceItems to be non-null. Items under maintenance are drawn at half
    // opacity but keep their click listener.
    if (voucher.getMaintenanceItems()
        .isStatus()) {
      voucherItem.setAlpha(0.5f);
    } else {
      voucherItem.setAlpha(1f);
    }
  }

  private void onItemClicked(VoucherList voucher, View view) {
    listener.onVoucherSelected(voucher);
  }
}
