/*
 * Holds the views of a wallet detail layout: balance, history and info sections, an empty-state
 * layout, a list, a button and four texts. It also has three bindable slots: a balance resource, a
 * balance and a view model. The resource and the balance get abstract setters, so callers set them
 * with checked types. The view model is reached only through setVariable.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailViewModel;
import kudo.mobile.app.wallet.entity.WalletBalance;

public abstract class WalletOvoDetailBinding extends ViewDataBinding {
  public final KudoButton actionButton;

  public final LinearLayout balanceLayout;

  public final LinearLayout historyLayout;

  public final LinearLayout infoLayout;

  public final RelativeLayout emptyStateLayout;

  public final RecyclerView recyclerView;

  public final KudoTextView titleText;

  public final KudoTextView amountText;

  public final KudoTextView statusText;

  public final KudoTextView dateText;

  /**
   * Raw Resource type; the subclass reads only its status field.
   */
  @Bindable
  protected Resource balanceResource;

  @Bindable
  protected WalletBalance balance;

  @Bindable
  protected WalletOvoDetailViewModel viewModel;

  protected WalletOvoDetailBinding(DataBindingComponent _bindingComponent, View _root,
      KudoButton actionButton, LinearLayout balanceLayout, LinearLayout historyLayout,
      LinearLayout infoLayout, RelativeLayout emptyStateLayout, RecyclerView recyclerView,
      KudoTextView titleText, KudoTextView amountText, KudoTextView statusText,
      KudoTextView dateText) {
    // No observable fields are watched. Changes made inside the balance or resource objects reach
    // the views only when the matching setter is called again.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.balanceLayout = balanceLayout;
    this.historyLayout = historyLayout;
    this.infoLayout = infoLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.dateText = dateText;
  }

  public abstract void setBalanceResource(Resource balanceResource);

  public abstract void setBalance(WalletBalance balance);
}
