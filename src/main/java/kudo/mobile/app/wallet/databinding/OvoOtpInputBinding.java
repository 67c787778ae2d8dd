package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Base for the OVO OTP input layout: four one-digit OTP fields, the phone number the code was sent
 * to, the resend link with its countdown, and the title, message and description texts. The layout
 * declares no variables.
 */
public abstract class OvoOtpInputBinding extends ViewDataBinding {

  public final KudoEditText otpFirstInput;
  public final KudoEditText otpSecondInput;
  public final KudoEditText otpThirdInput;
  public final KudoEditText otpFourthInput;
  public final KudoEditText phoneInput;
  public final KudoTextView resendText;
  public final KudoTextView timerText;
  public final KudoTextView titleText;
  public final KudoTextView messageText;
  public final KudoTextView descriptionText;

  protected OvoOtpInputBinding(DataBindingComponent bindingComponent, View root,
      KudoEditText otpFirstInput, KudoEditText otpSecondInput, KudoEditText otpThirdInput,
      KudoEditText otpFourthInput, KudoEditText phoneInput, KudoTextView resendText,
      KudoTextView timerText, KudoTextView titleText, KudoTextView messageText,
      KudoTextView descriptionText) {
    super(bindingComponent, root, 0);
    this.otpFirstInput = otpFirstInput;
    this.otpSecondInput = otpSecondInput;
    this.otpThirdInput = otpThirdInput;
    this.otpFourthInput = otpFourthInput;
    this.phoneInput = phoneInput;
    this.resendText = resendText;
    this.timerText = timerText;
    this.titleText = titleText;
    this.messageText = messageText;
    this.descriptionText = descriptionText;
  }
}
