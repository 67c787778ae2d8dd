package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Views of the OVO OTP information screen: a title, the description above the phone number, the
 * number itself, the continue button and the terms note below it.
 */
public abstract class OvoOtpInformationBinding extends ViewDataBinding {

  public final KudoButton continueButton;
  public final KudoTextView tncText;
  public final KudoTextView descriptionText;
  public final KudoTextView phoneNumberText;
  public final KudoTextView titleText;

  protected OvoOtpInformationBinding(DataBindingComponent bindingComponent, View root,
      KudoButton continueButton, KudoTextView tncText, KudoTextView descriptionText,
      KudoTextView phoneNumberText, KudoTextView titleText) {
    super(bindingComponent, root, 0);
    this.continueButton = continueButton;
    this.tncText = tncText;
    this.descriptionText = descriptionText;
    this.phoneNumberText = phoneNumberText;
    this.titleText = titleText;
  }
}
