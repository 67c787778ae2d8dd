/*
 * Binds the voucher section of an order detail row together with its subtotal and shipping charge
 * lines. bindVoucher, called after construction, stores the selection state, attaches the
 * listeners and shows either the applied voucher or a checkbox with a code field. showTotals
 * writes the two amounts. Checkbox changes and code submissions are posted as events on the
 * default greenrobot EventBus rather than applied here.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.Voucher;
import kudo.mobile.app.entity.transaction.VoucherTransaction;
import kudo.mobile.app.event.CountLimitConfig;
import kudo.mobile.app.event.VoucherHolder;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;
import kudo.mobile.app.ui.KudoTextView;

public final class VoucherTotalHolder extends OrderDetailViewHolder {

  private final OrderView paymentSource;
  private RelativeLayout voucherContainer;
  private RelativeLayout voucherInputContainer;
  private EditText voucherCodeInput;
  private RelativeLayout appliedVoucherLayout;
  private TextView voucherCodeText;
  private TextView voucherAmountText;
  private CheckBox voucherCheckBox;
  private Button applyButton;
  private KudoTextView subtotalText;
  private KudoTextView shippingText;
  /**
   * If set and bindVoucher finds no voucher, the entire voucher container is hidden.
   */
  private boolean hideWhenEmpty;
  private boolean checked;
  private boolean dispatching;
  /**
   * Carried in each CountLimitConfig event this holder posts.
   */
  private int selectedIndex;
  private Voucher voucher;
  private VoucherTransaction voucherTransaction;

  public VoucherTotalHolder(Context context, DisplayOptions imageOptions, Order order,
      List<OrderItem> orderItems, View view, boolean hideWhenEmpty, OrderView paymentSource) {
    super(context, imageOptions, order, orderItems, view);

    this.paymentSource = paymentSource;
    this.voucherContainer = view.findViewById(AppResources.Id.voucher_container);
    this.voucherInputContainer = view.findViewById(AppResources.Id.voucher_input_container);
    this.voucherCodeInput = view.findViewById(AppResources.Id.voucher_code_input);
    this.appliedVoucherLayout = view.findViewById(AppResources.Id.applied_voucher_layout);
    this.voucherCodeText = view.findViewById(AppResources.Id.voucher_code_text);
    this.voucherAmountText = view.findViewById(AppResources.Id.voucher_amount_text);
    this.voucherCheckBox = view.findViewById(AppResources.Id.voucher_check_box);
    this.applyButton = view.findViewById(AppResources.Id.voucher_apply_button);
    this.subtotalText = view.findViewById(AppResources.Id.subtotal_text);
    this.shippingText = view.findViewById(AppResources.Id.shipping_charge_text);
    this.hideWhenEmpty = hideWhenEmpty;
  }

  private void showVoucherCode(String code) {
    voucherCodeText.setText(context.getString(AppResources.StringIds.voucher_code_format, code));
  }

  private void showVoucherAmount(double amount) {
    // The first order item must exist; a status of 4 on it switches the text to the cancelled
    // amount format.
    boolean userCancelled = orderItems.get(0).getStatus() == 4;
    String discountText = NumberFormatUtils.formatCurrency(amount);
    if (userCancelled) {
      voucherAmountText.setText(
          context.getString(AppResources.StringIds.voucher_amount_cancelled_format, discountText));
    } else {
      voucherAmountText.setText(
          context.getString(AppResources.StringIds.voucher_amount_format, discountText));
    }
  }

  /**
   * An order voucher that has a code but an amount of 0 is treated as absent, so bindVoucher takes
   * the checkbox path for it.
   */
  private boolean hasVoucher() {
    return voucherTransaction != null ||
        (voucher != null && !TextUtils.isEmpty(voucher.getVoucherCode())
            && voucher.getAmount() > 0);
  }

  public final void bindVoucher(int selectedIndex, boolean checked,
      VoucherTransaction voucherTransaction) {
    this.voucherTransaction = voucherTransaction;
    this.checked = checked;
    this.selectedIndex = selectedIndex;

    // Attached before setChecked runs below, so that call triggers onVoucherCheckedChanged, and
    // with it an event, whenever it flips the box.
    voucherCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
        onVoucherCheckedChanged(buttonView, isChecked)
    );
    applyButton.setOnClickListener(v -> onApplyClicked(v));

    voucher = order.getVoucher();

    if (!hasVoucher()) {
      voucherCheckBox.setChecked(this.checked);
      voucherInputContainer.setVisibility(this.checked ? View.VISIBLE : View.GONE);
    }

    if (hasVoucher()) {
      voucherCheckBox.setVisibility(View.GONE);
      voucherInputContainer.setVisibility(View.GONE);
      appliedVoucherLayout.setVisibility(View.VISIBLE);

      // The transaction's code and nominal amount are shown in preference to the order's voucher
      // when both exist.
      if (this.voucherTransaction != null) {
        showVoucherCode(this.voucherTransaction.getVoucherCode());
        showVoucherAmount(this.voucherTransaction.getNominal());
      } else if (voucher != null) {
        showVoucherCode(voucher.getVoucherCode());
        showVoucherAmount(voucher.getAmount());
      }
    } else {
      if (hideWhenEmpty) {
        voucherContainer.setVisibility(View.GONE);
      }
    }

  }

  private void onVoucherCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Page counts 1 to 5 all post a CountLimitConfig with the new checked state and selectedIndex;
    // any other count posts nothing and leaves checked as it was.
    switch (paymentSource.getPageCount()) {
      case 1:
      case 3:
      case 2:
      case 4:
      case 5:
        dispatching = true;
        checked = isChecked;
        if (dispatching) {
          de.greenrobot.event.EventBus.getDefault()
              .post(new CountLimitConfig(checked, selectedIndex, CountLimitConfig.Level.HIGH));
          dispatching = false;
        }
        break;
      default:
        break;
    }
  }

  private void onApplyClicked(View v) {
    // The input is trimmed before the check, so blank or space-only input posts no VoucherHolder
    // event.
    String voucherCode = voucherCodeInput.getText().toString().trim();
    if (!TextUtils.isEmpty(voucherCode)) {
      de.greenrobot.event.EventBus.getDefault().post(new VoucherHolder(voucherCode));
    }
  }

  /**
   * The argument fills the subtotal field, while the shipping line always comes from the order's
   * own shipping charges; both use the same currency formatting.
   */
  public final void showTotals(double total) {
    subtotalText.setText(NumberFormatUtils.formatCurrency(total));
    shippingText.setText(NumberFormatUtils.formatCurrency(order.getShippingCharges()));
  }
}
