package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpActivity;

/**
 * Base binding for the OTP screen: the hidden code field, the four digit labels, the texts around
 * them and the submit button. The activity variable wires the watchers and the submit click.
 */
public abstract class OtpBinding extends ViewDataBinding {
  // views
  @NonNull
  public final KudoButton submitButton;
  @NonNull
  public final LinearLayout digitsLayout;
  @NonNull
  public final KudoEditText otpEdit;
  @NonNull
  public final KudoTextView digit1Text;
  @NonNull
  public final KudoTextView digit2Text;
  @NonNull
  public final KudoTextView digit3Text;
  @NonNull
  public final KudoTextView digit4Text;
  /** The countdown shown until the code may be sent again. */
  @NonNull
  public final KudoTextView infoText;
  /** The description naming the phone number the code went to. */
  @NonNull
  public final KudoTextView titleText;
  /** The resend action. */
  @NonNull
  public final KudoTextView footerText;

  // variables
  @Nullable
  protected VerificationOtpActivity activity;

  protected OtpBinding(DataBindingComponent bindingComponent, View root, KudoButton submitButton,
      LinearLayout digitsLayout, KudoEditText otpEdit, KudoTextView digit1Text,
      KudoTextView digit2Text, KudoTextView digit3Text, KudoTextView digit4Text,
      KudoTextView infoText, KudoTextView titleText, KudoTextView footerText) {
    super(bindingComponent, root, 0);
    this.submitButton = submitButton;
    this.digitsLayout = digitsLayout;
    this.otpEdit = otpEdit;
    this.digit1Text = digit1Text;
    this.digit2Text = digit2Text;
    this.digit3Text = digit3Text;
    this.digit4Text = digit4Text;
    this.infoText = infoText;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  public abstract void setActivity(@Nullable VerificationOtpActivity activity);

  @Nullable
  public VerificationOtpActivity getActivity() {
    return activity;
  }
}
