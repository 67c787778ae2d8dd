/*
 * Collects a six-digit PIN twice on a keypad and mirrors each digit into six dot views. When both
 * entries match, it hands the pair to CreatePinViewModel. The view model's result LiveData then
 * drives a loading dialog, a generic error alert, or a CreatePinSuccessEvent posted on the default
 * EventBus. The keypad methods share three pieces of state: the two-slot pins array, the step
 * index that picks which slot is being filled, and the pinVisible mask flag.
 */
package kudo.mobile.app.onboarding.createpin;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.common.binding.BaseBinding;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.event.CreatePinSuccessEvent;
import kudo.mobile.app.pin.PinInputView;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.fragment.FragmentFactory;

public class CreatePinFragment
    extends KudoBaseFragment<BaseBinding, CreatePinViewModel>
    implements PinInputView {

  /**
   * One tag is used both to show and to look up the loading dialog, so the LOADING branch and
   * dismissProgress act on the same dialog instance.
   */
  private static final String PROGRESS_DIALOG_TAG = LoadingDialogFragment.class.getSimpleName();

  /**
   * pins[0] holds the first entry and pins[1] the confirmation; each grows by one character per
   * key press and is capped at six characters.
   */
  private String[] pins = new String[] {"", ""};
  /**
   * Only onDigitClicked raises it to 1, and only resetPin brings it back to 0.
   */
  private int step = 0; // indicates this pin is first or second
  /**
   * Index i shows the (i+1)th digit of the current entry, so the keypad methods use length - 1 as
   * the index of the last typed digit.
   */
  private KudoTextView[] pinViews;
  /**
   * When false, digits are drawn as "*"; toggleVisibility flips it and onDigitClicked reads it for
   * each new digit.
   */
  private boolean pinVisible;

  @Override public final int getLayoutId() {
    return R.layout.activity_pin_input;
  }

  @Override public final int getBindingVariable() {
    return -1;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    getBinding().imgPinClose2.setVisibility(View.GONE);
    getBinding().txtPinDigitFill2.setVisibility(View.VISIBLE);
    // The array order decides which dot each position fills; it must be set up before any keypad
    // callback runs, because deleteDigit, toggleVisibility and onDigitClicked all index into it.
    pinViews =
        new KudoTextView[] {
          getBinding().txtPinDot1,
          getBinding().txtPinDot2,
          getBinding().txtPinDot3,
          getBinding().txtPinDot4,
          getBinding().txtPinDot5,
          getBinding().txtPinDot6
        };
    getBinding().txtPinDigitFill1.setText(getString(R.string.create_pin_title));
    getBinding().txtPinDigitFill2.setText(getString(R.string.create_pin_description));
    getBinding().setPinModel(this);

    // Observe repository result. Send update event when success, show error if failed.
    getViewModel().getResult().observe(CreatePinFragment.this, this::handleResult);
  }

  /**
   * Maps each Resource status to the UI: SUCCESS and ERROR first dismiss any loading dialog, then
   * post the success event or show the generic error alert.
   */
  private void handleResult(final Resource resource) {
    switch (resource.status) {
      case SUCCESS:
        dismissProgress();
        EventBus.getDefault().post(new CreatePinSuccessEvent());
        break;

      case ERROR:
        dismissProgress();
        CustomAlertDialogFragment.newInstanceWithImage(
            true,
            this.getString(R.string.oops),
            this.getString(R.string.generic_error_message),
            this.getString(R.string.ok),
            null,
            false)
            .show(this.getChildFragmentManager(), "error_dialog");
        break;

      case LOADING:
        final String message = this.getString(R.string.please_wait);
        // If a dialog with the tag already exists, only its text is updated, so repeated LOADING
        // emissions never stack dialogs; when the fragment is not ready, nothing is shown.
        if (isFragmentReady()) {
          LoadingDialogFragment
              progressDialog =
              (LoadingDialogFragment) this.getChildFragmentManager()
                  .findFragmentByTag(PROGRESS_DIALOG_TAG);
          if (progressDialog == null) {
            LoadingDialogFragment.newInstance(message)
                .show(getChildFragmentManager(), PROGRESS_DIALOG_TAG);
          } else {
            progressDialog.updateMessage(message);
          }
        }
    }
  }

  /**
   * Works only on the current slot, so during confirmation it can never remove digits of the first
   * PIN; on an empty entry it does nothing.
   */
  @Override public final void deleteDigit() {
    if (!pins[step].isEmpty()) {
      // The dot is blanked before truncating because its index comes from the length before
      // removal: for "123", pinViews[2] is cleared and then the entry becomes "12".
      pinViews[pins[step].length() - 1].setText("");
      pins[step] = pins[step].substring(0, pins[step].length() - 1);
    }
  }

  /**
   * Redraws only the dots for digits already typed; dots past the current length stay blank
   * whichever way the mask flips.
   */
  @Override public final void toggleVisibility() {
    if (pinVisible) {
      getBinding().imgPinError.setImageResource(R.drawable.ic_eye_on);
      for (int i = 0; i < pins[step].length(); i++) {
        pinViews[i].setText("*");
      }
      pinVisible = false;
    } else {
      getBinding().imgPinError.setImageResource(R.drawable.ic_eye_off);
      for (int i = 0; i < pins[step].length(); i++) {
        // Each revealed digit goes through the pin_holder format string, with the character as its
        // argument.
        pinViews[i].setText(getString(R.string.pin_holder, pins[step].charAt(i)));
      }
      pinVisible = true;
    }
  }

  @Override public final void onDigitClicked(View view) {
    // The key text comes from the view's tag and is appended unchanged.
    String key = view.getTag().toString();
    new StringBuilder("counter=").append(step).append(" key = ").append(key);
    boolean visible = pinVisible;

    // Presses after the sixth digit are ignored, which keeps every entry at six characters or
    // fewer.
    if (pins[step].length() < 6) {
      pins[step] = pins[step] + key;
      if (visible) {
        pinViews[pins[step].length() - 1].setText(
            getString(R.string.pin_holder, pins[step].charAt(pins[step].length() - 1))
        );
      } else {
        pinViews[pins[step].length() - 1].setText("*");
      }
      new StringBuilder("counter=").append(step).append(" pin=").append(pins[step]);

      if (pins[step].length() == 6) {
        // On the sixth digit of the first entry, the dots are cleared, the prompts switch to the
        // repeat texts and step becomes 1; the return stops the match check from running on a
        // half-filled pair.
        if (step == 0) {
          clearPinViews();
          getBinding().txtPinDigitFill1.setText(getString(R.string.create_pin_title_repeat));
          getBinding().txtPinDigitFill2.setText(getString(R.string.create_pin_description_repeat));
          step++;
          return;
        }

        // Example: "123456" then "123456" submits; "123456" then "654321" shows the mismatch alert
        // and leaves pins[1] full, so further keys are ignored until digits are deleted or
        // resetPin runs.
        if (pins[0].equals(pins[1])) {
          getViewModel().submitPin(pins);
        } else {
          if (isFragmentReady()) {
            CustomAlertDialogFragment.newInstanceWithImage(
                true,
                this.getString(R.string.oops),
                this.getString(R.string.pin_confirmation_alert),
                this.getString(R.string.ok),
                null,
                false)
                .show(this.getChildFragmentManager(), "error_dialog");
          }
        }
      }
    }
  }

  /**
   * Acts only during confirmation, restoring the first-entry prompts with both slots emptied; at
   * step 0 a partly typed first entry is left as it is.
   */
  public final void resetPin() {
    if (step == 1) {
      step = 0;
      pins = new String[] {"", ""};
      getBinding().txtPinDigitFill1.setText(getString(R.string.create_pin_title));
      getBinding().txtPinDigitFill2.setText(getString(R.string.create_pin_description));
      clearPinViews();
    }
  }

  private void clearPinViews() {
    for (KudoTextView v : pinViews) {
      v.setText("");
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder extends FragmentFactory<CreatePinFragment> {}

  /**
   * Skipped when the fragment is not ready; the isAdded check means a dialog that is found by tag
   * but not attached is left alone.
   */
  private void dismissProgress() {
    if (!isFragmentReady()) {
      return;
    }
    final LoadingDialogFragment progressDialog = (LoadingDialogFragment) this.getChildFragmentManager()
        .findFragmentByTag(PROGRESS_DIALOG_TAG);
    if (progressDialog != null && progressDialog.isAdded()) {
      progressDialog.dismiss();
    }
  }
}
