/*
 * Binds the voucher section of an order detail row, which shows either the voucher already applied
 * to the order or a checkbox with a code field. bindVoucher must run after construction: it stores
 * the selection state, attaches the listeners and picks which layout to show. Checkbox changes and
 * the apply button do not change the order here; they post events on the default greenrobot
 * EventBus for subscribers to act on.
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
import kudo.mobile.app.event.Placeholder;
import kudo.mobile.app.event.VoucherHolder;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;

public final class VoucherPaymentHolder extends OrderDetailViewHolder {

  private final OrderView paymentSource;
  private RelativeLayout voucherContainer;
  private RelativeLayout voucherInputContainer;
  private EditText voucherCodeInput;
  private RelativeLayout appliedVoucherLayout;
  private TextView voucherCodeText;
  private TextView voucherAmountText;
  private CheckBox voucherCheckBox;
  private Button applyButton;
  /**
   * When true and no voucher is present, bindVoucher hides the whole voucher container.
   */
  private boolean hideWhenEmpty;
  private boolean checked;
  private boolean dispatching;
  /**
   * Passed along in every CountLimitConfig event posted from the checkbox.
   */
  private int selectedIndex;
  private Voucher voucher;
  private VoucherTransaction voucherTransaction;

  public VoucherPaymentHolder(Context context, DisplayOptions imageOptions, Order order,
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
    this.hideWhenEmpty = hideWhenEmpty;
  }

  private void showVoucherCode(String code) {
    voucherCodeText.setText(context.getString(AppResources.StringIds.voucher_code_format, code));
  }

  private void showVoucherAmount(double amount) {
    // Reads orderItems.get(0), so the item list must not be empty; when that first item's status
    // is 4, the cancelled format string is used instead of the plain one.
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
   * True for a non-null voucherTransaction, or for an order voucher with a non-empty code and a
   * positive amount; a voucher whose amount is 0 counts as none.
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

    // The listener is attached before setChecked runs below, so setChecked fires
    // onVoucherCheckedChanged whenever it changes the box's state.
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

      // A voucherTransaction, when given, takes precedence over the order's own voucher for both
      // the code and the amount.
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
    // Page counts 1 and 3 post a CountLimitConfig with the new state, and counts 2, 4 and 5 force
    // the box off. Any other count does nothing and leaves checked unchanged.
    switch (paymentSource.getPageCount()) {
      case 1:
      case 3:
        dispatching = true;
        checked = isChecked;
        if (dispatching) {
          de.greenrobot.event.EventBus.getDefault()
              .post(new CountLimitConfig(checked, selectedIndex, CountLimitConfig.Level.HIGH));
          dispatching = false;
        }
        break;
      case 2:
      case 4:
      case 5:
        // vouchers cannot be used here: undo the check and notify
        voucherCheckBox.setChecked(false);
        if (isChecked) {
          de.greenrobot.event.EventBus.getDefault().post(new Placeholder());
        }
        checked = dispatching = false;
        break;
      default:
        break;
    }
  }

  private void onApplyClicked(View v) {
    // Surrounding spaces are trimmed, so "  AB12 " is posted as "AB12", and an input made only of
    // spaces posts nothing.
    String voucherCode = voucherCodeInput.getText().toString().trim();
    if (!TextUtils.isEmpty(voucherCode)) {
      de.greenrobot.event.EventBus.getDefault().post(new VoucherHolder(voucherCode));
    }
  }
}
