/*
 * Holds the views and the two bindable variables of a layout on top of the data binding library's
 * ViewDataBinding base. A concrete subclass hands every view in through the constructor, which
 * stores each in a final field, so those references never change after construction. The
 * variables, by contrast, stay writable and protected, so only subclasses and this package touch
 * them directly.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.transactions.PaymentMethodChooseViewModel;

/**
 * Base for the payment method screen: the expandable order detail (header, arrow, list), the
 * total and commission, the shipping and voucher rows, and the list of payment methods.
 */
public abstract class PaymentMethodChooseBinding extends ViewDataBinding {

  public final ImageView expandArrow;
  public final LinearLayout orderDetailLayout;
  public final RelativeLayout orderDetailHeader;
  public final RelativeLayout shippingNotAvailableLayout;
  public final RelativeLayout voucherLayout;
  public final RecyclerView orderDetailList;
  public final RecyclerView paymentMethodList;
  public final KudoTextView commissionText;
  public final KudoTextView totalText;
  public final KudoTextView shippingText;
  public final KudoTextView voucherText;

  /**
   * Two variables, a payment method list entry and the screen's view model; both stay null until
   * something assigns them.
   */
  @Bindable
  protected PaymentMethodListEntity paymentMethodItem;

  @Bindable
  protected PaymentMethodChooseViewModel viewModel;

  protected PaymentMethodChooseBinding(DataBindingComponent bindingComponent, View root,
      ImageView expandArrow, LinearLayout orderDetailLayout, RelativeLayout orderDetailHeader,
      RelativeLayout shippingNotAvailableLayout, RelativeLayout voucherLayout,
      RecyclerView orderDetailList, RecyclerView paymentMethodList, KudoTextView commissionText,
      KudoTextView totalText, KudoTextView shippingText, KudoTextView voucherText) {
    // The third argument is the local field count: 0 means this binding observes no observable
    // fields of its own.
    super(bindingComponent, root, 0);
    this.expandArrow = expandArrow;
    this.orderDetailLayout = orderDetailLayout;
    this.orderDetailHeader = orderDetailHeader;
    this.shippingNotAvailableLayout = shippingNotAvailableLayout;
    this.voucherLayout = voucherLayout;
    this.orderDetailList = orderDetailList;
    this.paymentMethodList = paymentMethodList;
    this.commissionText = commissionText;
    this.totalText = totalText;
    this.shippingText = shippingText;
    this.voucherText = voucherText;
  }
}
