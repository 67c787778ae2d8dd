package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.entity.PaymentMethodOptionEntity;

/**
 * Base for one payment option row: the option's icon and OVO badge, its balance with the loading
 * bar and info card, the default label, and the top-up and link buttons. Only the option name is
 * bound from data.
 */
public abstract class PaymentMethodOptionBaseBinding extends ViewDataBinding {

  public final kudo.mobile.app.ui.KudoButton topUpButton;
  public final kudo.mobile.app.ui.KudoButton linkButton;
  public final android.widget.ImageView ovoBadge;
  public final android.widget.ImageView paymentIcon;
  public final android.widget.LinearLayout optionContainer;
  public final android.support.v7.widget.CardView balanceInfo;
  public final android.widget.ProgressBar balanceLoading;
  public final kudo.mobile.app.ui.KudoTextView balanceText;
  public final kudo.mobile.app.ui.KudoTextView defaultLabel;

  @Bindable
  protected PaymentMethodOptionEntity paymentMethodOption;

  protected PaymentMethodOptionBaseBinding(DataBindingComponent bindingComponent, View root,
      kudo.mobile.app.ui.KudoButton topUpButton,
      kudo.mobile.app.ui.KudoButton linkButton,
      android.widget.ImageView ovoBadge,
      android.widget.ImageView paymentIcon,
      android.widget.LinearLayout optionContainer,
      android.support.v7.widget.CardView balanceInfo,
      android.widget.ProgressBar balanceLoading,
      kudo.mobile.app.ui.KudoTextView balanceText,
      kudo.mobile.app.ui.KudoTextView defaultLabel) {
    super(bindingComponent, root, 0);
    this.topUpButton = topUpButton;
    this.linkButton = linkButton;
    this.ovoBadge = ovoBadge;
    this.paymentIcon = paymentIcon;
    this.optionContainer = optionContainer;
    this.balanceInfo = balanceInfo;
    this.balanceLoading = balanceLoading;
    this.balanceText = balanceText;
    this.defaultLabel = defaultLabel;
  }

  /**
   * Implementations store the option, mark it dirty and request a rebind.
   */
  public abstract void setPaymentMethodOption(PaymentMethodOptionEntity paymentMethodOption);
}
