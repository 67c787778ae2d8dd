/*
 * Declares one loan-application row's views as public final fields, eight text and icon views,
 * together with the bindable application entry they show. A concrete subclass passes the views in
 * by constructor and implements setApplication.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.app.ui.KudoTextView;

public abstract class LoanApplicationItemBinding extends ViewDataBinding {
  public final KudoTextView applicantNameText;
  public final KudoTextView trxNumberText;
  public final KudoTextView idNumberText;
  public final KudoTextView statusText;
  public final ImageView statusIcon;
  public final KudoTextView dateText;
  public final KudoTextView phoneNumberText;
  public final KudoTextView formattedDateText;
  @Bindable
  protected LoanDataList.Application application;

  protected LoanApplicationItemBinding(DataBindingComponent bindingComponent, View root,
      KudoTextView applicantNameText, KudoTextView trxNumberText, KudoTextView idNumberText,
      KudoTextView statusText, ImageView statusIcon, KudoTextView dateText, KudoTextView phoneNumberText,
      KudoTextView formattedDateText) {
    // Zero observable local fields are registered, so this binding watches no object for changes;
    // a new entry has to come through setApplication.
    super(bindingComponent, root, 0);
    this.applicantNameText = applicantNameText;
    this.trxNumberText = trxNumberText;
    this.idNumberText = idNumberText;
    this.statusText = statusText;
    this.statusIcon = statusIcon;
    this.dateText = dateText;
    this.phoneNumberText = phoneNumberText;
    this.formattedDateText = formattedDateText;
  }

  public abstract void setApplication(LoanDataList.Application application);
}
