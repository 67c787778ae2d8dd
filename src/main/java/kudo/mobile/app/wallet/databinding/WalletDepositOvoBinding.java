/*
 * Holds a reference to each view of the OVO deposit card, so screen code reaches the views as
 * fields instead of looking them up. A concrete subclass hands the inflated views to the protected
 * constructor, which stores each one once in a public final field. Only the bindable view model
 * can change over the binding's life.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.menu.WalletDepositOvoViewModel;

/**
 * Binding for the OVO deposit card of the wallet menu. The three reload layouts (balance, SPP
 * balance and fund history errors) are clickable and reload through the view model.
 */
public abstract class WalletDepositOvoBinding extends ViewDataBinding {

  /**
   * Each field is typed as its concrete widget, so changing a view's class in the layout means
   * changing its field and its constructor parameter too.
   */
  public final kudo.mobile.app.ui.KudoButton ovoActionButton;
  public final android.support.v7.widget.CardView sppCard;
  public final android.widget.ImageView sppBalanceLabel;
  public final android.widget.ImageView profileButton;
  public final android.widget.LinearLayout container;
  public final android.widget.RelativeLayout topUpButton;
  public final android.widget.LinearLayout fundHistoryEmpty;
  public final android.widget.LinearLayout fundHistoryButton;
  /**
   * Balance, SPP balance and fund history each have an error layout, but among the progress bars
   * below the SPP balance has none of its own.
   */
  public final android.widget.LinearLayout sppBalanceError;
  public final android.widget.LinearLayout fundHistoryError;
  public final android.widget.LinearLayout balanceError;
  public final android.widget.ProgressBar balanceProgress;
  public final android.widget.ProgressBar actionProgress;
  public final android.widget.ProgressBar fundHistoryProgress;
  public final android.support.v7.widget.RecyclerView fundHistoryList;
  public final kudo.mobile.app.ui.KudoTextView balanceText;
  public final kudo.mobile.app.ui.KudoTextView sppBalanceText;

  /**
   * Set through setVariable with BR.viewModel; the click handlers read it when they fire.
   */
  @Bindable
  protected WalletDepositOvoViewModel viewModel;

  /**
   * The parameters follow the field order, and callers must keep that order because several
   * parameters share a type.
   */
  protected WalletDepositOvoBinding(DataBindingComponent bindingComponent, View root,
      kudo.mobile.app.ui.KudoButton ovoActionButton,
      android.support.v7.widget.CardView sppCard,
      android.widget.ImageView sppBalanceLabel,
      android.widget.ImageView profileButton,
      android.widget.LinearLayout container,
      android.widget.RelativeLayout topUpButton,
      android.widget.LinearLayout fundHistoryEmpty,
      android.widget.LinearLayout fundHistoryButton,
      android.widget.LinearLayout sppBalanceError,
      android.widget.LinearLayout fundHistoryError,
      android.widget.LinearLayout balanceError,
      android.widget.ProgressBar balanceProgress,
      android.widget.ProgressBar actionProgress,
      android.widget.ProgressBar fundHistoryProgress,
      android.support.v7.widget.RecyclerView fundHistoryList,
      kudo.mobile.app.ui.KudoTextView balanceText,
      kudo.mobile.app.ui.KudoTextView sppBalanceText) {
    // No observable fields are tracked; the view model is a plain bindable property.
    super(bindingComponent, root, 0);
    // Each parameter goes to the field of the same name; swapping two views of one type, such as
    // two LinearLayouts, would still compile but wire the wrong view.
    this.ovoActionButton = ovoActionButton;
    this.sppCard = sppCard;
    this.sppBalanceLabel = sppBalanceLabel;
    this.profileButton = profileButton;
    this.container = container;
    this.topUpButton = topUpButton;
    this.fundHistoryEmpty = fundHistoryEmpty;
    this.fundHistoryButton = fundHistoryButton;
    this.sppBalanceError = sppBalanceError;
    this.fundHistoryError = fundHistoryError;
    this.balanceError = balanceError;
    this.balanceProgress = balanceProgress;
    this.actionProgress = actionProgress;
    this.fundHistoryProgress = fundHistoryProgress;
    this.fundHistoryList = fundHistoryList;
    this.balanceText = balanceText;
    this.sppBalanceText = sppBalanceText;
  }
}
