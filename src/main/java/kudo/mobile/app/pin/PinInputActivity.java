/*
 * Collects a PIN of up to six digits and returns its hash as the activity result. Each digit is
 * mirrored into one of six dot views, shown either as the digit or as an asterisk. The activity
 * hands itself to the binding as its pin model for the PinInputView actions. On the sixth digit
 * the view model hashes the PIN and posts the hash to live data, and the observer set up in
 * onCreate puts it under hashed_pin with RESULT_OK and finishes. The close icon instead finishes
 * with RESULT_CANCELED, and txtPinDigitFill0 opens the store locator.
 */
package kudo.mobile.app.pin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import kudo.mobile.app.common.R;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.binding.BaseBinding;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.ArgumentsReceiver;

public class PinInputActivity
    extends KudoBaseActivity<BaseBinding, PinInputViewModel>
    implements PinInputView, ArgumentsReceiver {

  /**
   * True while digits are shown in clear; onDigitClicked reads it for each new digit and
   * toggleVisibility flips it.
   */
  boolean pinVisible;
  /**
   * Raw digits entered so far, from 0 to 6 characters; its length decides which dot view changes
   * next.
   */
  String pin;

  @Inject Navigator helper;
  /**
   * Set only by receiveArguments; onCreate shows the invalid PIN message only if this is already
   * true when onCreate runs.
   */
  private boolean pinError;


  @Override
  public final void receiveArguments(Bundle savedInstanceState) {
    // Only the presence of the key counts, not its value, and a null bundle would throw here.
    if (savedInstanceState.containsKey("invalid_pin")) {
      pinError = true;
    }
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_pin_input;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBinding().setPinModel(this);
    // Reset after super.onCreate, so even a restored activity starts with an empty PIN.
    pin = "";
    // Each hash the view model emits ends the activity with that hash as its result.
    getViewModel().getPinLiveData().observe(this, this::returnHashedPin);
    getBinding().imgPinClose.setOnClickListener(this::cancelPin);
    if(pinError) showMessage(getString(R.string.invalid_pin));

    getBinding().txtPinDigitFill0.setVisibility(View.VISIBLE);
    getBinding().txtPinDigitFill0.setOnClickListener(this::onForgotClicked);
  }

  private void returnHashedPin(String hashedPin) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("hashed_pin", hashedPin);
    setResult(Activity.RESULT_OK, returnIntent);
    finish();
  }

  private void cancelPin(View view) {
    setResult(Activity.RESULT_CANCELED, new Intent());

    finish();
  }

  /**
   * Blanks the dot matching the current length, which is the last filled one, then drops the last
   * digit; for example, with pin 123 it clears txtPinDot3 and leaves 12.
   */
  @Override
  public final void deleteDigit() {
    if (pin.length() == 0) {
      return;
    }

    switch (pin.length()) {
      case 1:
        getBinding().txtPinDot1.setText("");
        break;
      case 2:
        getBinding().txtPinDot2.setText("");
        break;
      case 3:
        getBinding().txtPinDot3.setText("");
        break;
      case 4:
        getBinding().txtPinDot4.setText("");
        break;
      case 5:
        getBinding().txtPinDot5.setText("");
        break;
      case 6:
        getBinding().txtPinDot6.setText("");
        break;
    }

    pin = pin.substring(0, pin.length() - 1);
  }

  @Override
  public final void onDigitClicked(View view) {
    // each key view carries its digit as tag
    String digit = view.getTag().toString();
    // Read once so the whole update uses one display mode.
    boolean visibility = pinVisible;

    // A press after six digits is ignored, because the sixth digit has already been submitted.
    if (pin.length() >= 6) {
      return;
    }

    // After appending, the new length n selects txtPinDotn, which gets charAt(n-1) or an asterisk;
    // for example, 12 plus 7 gives 127, and txtPinDot3 shows 7 when visible.
    pin += digit;
    switch (pin.length()) {
      case 1:
        if (visibility) {
          getBinding().txtPinDot1.setText(pin.charAt(0) + "");
        } else {
          getBinding().txtPinDot1.setText("*");
        }

        break;
      case 2:
        if (visibility) {
          getBinding().txtPinDot2.setText(pin.charAt(1) + "");
        } else {
          getBinding().txtPinDot2.setText("*");
        }

        break;
      case 3:
        if (visibility) {
          getBinding().txtPinDot3.setText(pin.charAt(2) + "");
        } else {
          getBinding().txtPinDot3.setText("*");
        }

        break;
      case 4:
        if (visibility) {
          getBinding().txtPinDot4.setText(pin.charAt(3) + "");
        } else {
          getBinding().txtPinDot4.setText("*");
        }

        break;
      case 5:
        if (visibility) {
          getBinding().txtPinDot5.setText(pin.charAt(4) + "");
        } else {
          getBinding().txtPinDot5.setText("*");
        }

        break;
      case 6:
        if (visibility) {
          getBinding().txtPinDot6.setText(pin.charAt(5) + "");
        } else {
          getBinding().txtPinDot6.setText("*");
        }

        // Submits every time the length reaches six, so deleting a digit and typing another one
        // submits again.
        getViewModel().submitPin(pin);
        break;
    }
  }

  @Override
  public final void toggleVisibility() {
    // Rewrites dots 1 up to the current length in the new mode, and imgPinError gets the matching
    // icon.
    if (pinVisible) {
      getBinding().imgPinError.setImageResource(R.drawable.icon_hide);
      switch (pin.length()) {
        case 1:
          getBinding().txtPinDot1.setText("*");
          break;
        case 2:
          getBinding().txtPinDot1.setText("*");
          getBinding().txtPinDot2.setText("*");
          break;
        case 3:
          getBinding().txtPinDot1.setText("*");
          getBinding().txtPinDot2.setText("*");
          getBinding().txtPinDot3.setText("*");
          break;
        case 4:
          getBinding().txtPinDot1.setText("*");
          getBinding().txtPinDot2.setText("*");
          getBinding().txtPinDot3.setText("*");
          getBinding().txtPinDot4.setText("*");
          break;
        case 5:
          getBinding().txtPinDot1.setText("*");
          getBinding().txtPinDot2.setText("*");
          getBinding().txtPinDot3.setText("*");
          getBinding().txtPinDot4.setText("*");
          getBinding().txtPinDot5.setText("*");
          break;
        case 6:
          getBinding().txtPinDot1.setText("*");
          getBinding().txtPinDot2.setText("*");
          getBinding().txtPinDot3.setText("*");
          getBinding().txtPinDot4.setText("*");
          getBinding().txtPinDot5.setText("*");
          getBinding().txtPinDot6.setText("*");
          break;
      }
      pinVisible = false;
    } else {
      getBinding().imgPinError.setImageResource(R.drawable.icon_visibility);
      switch (pin.length()) {
        case 1:
          getBinding().txtPinDot1.setText(pin.charAt(0) + "");
          break;
        case 2:
          getBinding().txtPinDot1.setText(pin.charAt(0) + "");
          getBinding().txtPinDot2.setText(pin.charAt(1) + "");
          break;
        case 3:
          getBinding().txtPinDot1.setText(pin.charAt(0) + "");
          getBinding().txtPinDot2.setText(pin.charAt(1) + "");
          getBinding().txtPinDot3.setText(pin.charAt(2) + "");
          break;
        case 4:
          getBinding().txtPinDot1.setText(pin.charAt(0) + "");
          getBinding().txtPinDot2.setText(pin.charAt(1) + "");
          getBinding().txtPinDot3.setText(pin.charAt(2) + "");
          getBinding().txtPinDot4.setText(pin.charAt(3) + "");
          break;
        case 5:
          getBinding().txtPinDot1.setText(pin.charAt(0) + "");
          getBinding().txtPinDot2.setText(pin.charAt(1) + "");
          getBinding().txtPinDot3.setText(pin.charAt(2) + "");
          getBinding().txtPinDot4.setText(pin.charAt(3) + "");
          getBinding().txtPinDot5.setText(pin.charAt(4) + "");
          break;
        case 6:
          getBinding().txtPinDot1.setText(pin.charAt(0) + "");
          getBinding().txtPinDot2.setText(pin.charAt(1) + "");
          getBinding().txtPinDot3.setText(pin.charAt(2) + "");
          getBinding().txtPinDot4.setText(pin.charAt(3) + "");
          getBinding().txtPinDot5.setText(pin.charAt(4) + "");
          getBinding().txtPinDot6.setText(pin.charAt(5) + "");
          break;
      }
      pinVisible = true;
    }
  }

  private void onForgotClicked(View view) {
    helper.openStoreLocator(this);
  }

  @Override
  public final int getBindingVariable() {
    // Returns -1 instead of a BR id; the binding gets this activity through setPinModel in
    // onCreate.
    return -1;
  }
}
