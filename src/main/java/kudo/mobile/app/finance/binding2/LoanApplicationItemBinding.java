package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Base binding for one loan application row: eight views plus the bindable application.
 */
public abstract class LoanApplicationItemBinding extends ViewDataBinding {
  public final KudoTextView titleText;
  public final KudoTextView amountText;
  public final KudoTextView termText;
  public final KudoTextView statusText;
  public final ImageView icon;
  public final KudoTextView dateText;
  public final KudoTextView detailText;
  public final KudoTextView actionText;
  @Bindable
  protected LoanDataList.Application application;

  protected LoanApplicationItemBinding(DataBindingComponent bindingComponent, View root,
      KudoTextView titleText, KudoTextView amountText, KudoTextView termText,
      KudoTextView statusText, ImageView icon, KudoTextView dateText, KudoTextView detailText,
      KudoTextView actionText) {
    // The zero means no observable local fields, so a change inside the application shows only
    // after setApplication is called again.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.amountText = amountText;
    this.termText = termText;
    this.statusText = statusText;
    this.icon = icon;
    this.dateText = dateText;
    this.detailText = detailText;
    this.actionText = actionText;
  }

  /**
   * The subclass stores the application, marks it dirty and requests a rebind.
   */
  public abstract void setApplication(LoanDataList.Application application);
}
