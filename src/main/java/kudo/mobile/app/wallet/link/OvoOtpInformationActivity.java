/*
 * Shows the phone number that OVO linking will use and starts the OTP input step. onCreate makes
 * part of two texts clickable: one part acts on the user wallet result, the other opens the terms
 * web view. It then observes the user wallet stream and requests it. The continue button starts
 * OvoOtpInputActivity for result, and the "key_linkage_result" code it returns picks the next
 * screen before this activity finishes. Back and the home button both go through an exit
 * confirmation dialog.
 */
package kudo.mobile.app.wallet.link;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.CommonResources.ErrorStrings;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.ConfirmDialogFragment;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.WalletResources.DrawableResources;
import kudo.mobile.app.wallet.WalletResources.StringResources;
import kudo.mobile.app.wallet.databinding.OvoOtpInformationBinding;
import kudo.mobile.app.wallet.entity.UserWalletEntity;
import kudo.mobile.app.wallet.migration.SppMigrationProcessActivity;
import kudo.mobile.app.wallet.ovopin.OvoPinWebViewActivity;

public class OvoOtpInformationActivity extends KudoBaseActivity<OvoOtpInformationBinding, OvoOtpInformationViewModel> {

  Navigator navigator;

  /**
   * Holds the raw number from the latest successful lookup and stays null until one arrives.
   */
  private String phoneNumber;
  AnalyticsTracker analytics;
  /**
   * Set by refreshUserWallet so its second observer, handleUserWalletResult, is attached only
   * once.
   */
  private boolean userWalletObserved;

  @Override
  public final int getBindingVariable() {
    return WalletConstants.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.activity_ovo_otp_information;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    setupActionBar("", false, true);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(0F);
    }

    SpannableString spannableString = new SpannableString(getBinding().descriptionText.getText().toString());
    ClickableSpan span = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        refreshUserWallet();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.BLACK);
      }
    };

    // Makes characters 68 through 74 of the description text clickable. setSpan throws if the text
    // is shorter than 75 characters, so these indices must move with any wording change.
    spannableString.setSpan(span, 68, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    getBinding().descriptionText.setText(spannableString);
    getBinding().descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

    SpannableString spannableString2 = new SpannableString(getBinding().tncText.getText().toString());
    ClickableSpan span2 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(OvoOtpInformationActivity.this, OvoTncWebViewActivity.class);
        startActivity(intent);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.BLACK);
      }
    };

    // Makes characters 49 through 68 of the terms text clickable, which needs at least 69
    // characters.
    spannableString2.setSpan(span2, 49, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    getBinding().tncText.setText(spannableString2);
    getBinding().tncText.setMovementMethod(LinkMovementMethod.getInstance());


    // handlePhoneNumberResult is the main observer; refreshUserWallet may add a second one to this
    // same stream.
    getViewModel().getUserWalletResult().observe(this, this::handlePhoneNumberResult);
    getViewModel().requestUserWallet();

    getBinding().continueButton.setOnClickListener(this::openOtpInput);
  }


  private void handlePhoneNumberResult(Resource<UserWalletEntity> res) {
    switch (res.status) {
      case LOADING:
        showLoading(getString(StringResources.loading_message));
        break;
      case SUCCESS:
        hideLoading();
        KudoTextView userPhoneNumber = getBinding().phoneNumberText;
        String phoneNumberText = res.data.getPhoneNumber();

        // Insert a dash after every group of four digits
        if (phoneNumberText.length() >= 4) {
          // For "12345678" a dash goes in at index 4, giving "1234-5678". i then becomes 9, equal
          // to the new length, so no trailing dash is added. The extra i += 4 plus i++ skips past
          // the four digits and the inserted dash.
          for (int i = 4; i < phoneNumberText.length(); i++) {
            phoneNumberText =
                phoneNumberText.substring(0, i) + "-" + phoneNumberText.substring(i, phoneNumberText.length());
            i += 4;
          }
        }

        userPhoneNumber.setText(phoneNumberText);
        // Stored without the dashes, because this is the value sent to the OTP step.
        phoneNumber = res.data.getPhoneNumber();

        if (analytics != null) {
          analytics.advanceTo("OVO CONFIRMATION PAGE");
        }

        break;
      case ERROR:
        hideLoading();
        String message;

        // Codes 1 and 7 use shared error strings; any other code shows the server message.
        switch (res.code) {
          case 1:
            message = getString(ErrorStrings.errorCodeOne);
            break;
          case 7:
            message = getString(ErrorStrings.errorCodeSeven);
            break;
          default:
            message = res.message;
        }

        SimpleDialog dialog = showTimedDialog(getString(StringResources.error_title), message,
            getString(StringResources.error_retry), getString(StringResources.error_close),
            DrawableResources.error_dialog_image, "");
        // The dialog can't be cancelled, so the user must choose: retry refetches through the view
        // model, and close finishes the activity.
        dialog.setCancelable(false);
        dialog.setListener(this::onErrorDialogClick);
        break;
    }
  }

  private void onErrorDialogClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      getViewModel().refreshUserWallet();
    } else {
      finish();
    }

    dismissDialog(dialog);
  }

  private void openOtpInput(View v) {
    if (analytics != null) {
      analytics.trackStateEvent("GO_TO_OVO_OTP_PAGE", "OVO CONFIRMATION PAGE");
    }

    Intent intent = new Intent(this, OvoOtpInputActivity.class);
    intent.putExtra("phone_number_data", phoneNumber);
    // onActivityResult only acts on request code 1.
    startActivityForResult(intent, 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1 && resultCode == RESULT_OK) {
      // Defaults to 99 when the extra is absent; that matches no case and just finishes. Code 3
      // opens the PIN web view with the returned URL, 4 starts SppMigrationProcessActivity, and 5
      // opens the success screen.
      int result = data.getIntExtra("key_linkage_result", 99);

      switch (result) {
        case 3:
          String urlForSetPin = data.getExtras().getString("key_pin_url");
          Intent intent = new Intent(this, OvoPinWebViewActivity.class);
          intent.putExtra("key_pin_url", urlForSetPin);
          startActivity(intent);
          break;
        case 4:
          Intent intentMigration = new Intent(this, SppMigrationProcessActivity.class);
          startActivity(intentMigration);
          break;
        case 5:
          Intent intentOvo = new Intent(this, OvoConnectSuccessActivity.class);
          startActivity(intentOvo);
          break;
      }

      // Any RESULT_OK for request 1 ends this screen whatever the code; other results leave it
      // open.
      finish();
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    final int id = item.getItemId();

    if (id == android.R.id.home) {
      confirmExit();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    confirmExit();
  }

  /**
   * Records the event and asks for confirmation; the activity stays until the dialog's negative
   * button leads away.
   */
  private void confirmExit() {
    if (analytics != null) {
      analytics.trackDefaultState("BACK");
    }

    showDialog(getString(StringResources.exit_confirm_title), getString(StringResources.exit_confirm_message),
        getString(StringResources.exit_confirm_ok), getString(StringResources.exit_confirm_cancel),
        this::onExitDialogClick);
  }

  private void onExitDialogClick(DialogInterface dialog, int which) {
    // Negative reports button "2", calls navigator.openCampaign and dismisses the dialog. Any
    // other button only reports "1".
    if (which == DialogInterface.BUTTON_NEGATIVE) {
      Map<String, Object> data = new HashMap<>();
      data.put("button", "2");
      if (analytics != null) {
        analytics.trackStateSourceMap("PROMPT_RESPONSE", data);
      }

      navigator.openCampaign(OvoOtpInformationActivity.this);

      dialog.dismiss();
    } else {
      Map<String, Object> data = new HashMap<>();
      data.put("button", "1");
      if (analytics != null) {
        analytics.trackStateSourceMap("PROMPT_RESPONSE", data);
      }
    }
  }

  private void showDialog(final CharSequence title, final CharSequence message,
      final CharSequence okLabel, final CharSequence cancelLabel, final DialogInterface.OnClickListener listener) {
    ConfirmDialogFragment.newInstance(title, message, okLabel, cancelLabel, DrawableResources.exit_dialog_image,
        listener)
        .show(getSupportFragmentManager(), "back_navigation_tag");
  }


  /**
   * Attaches a second handler once to the stream handlePhoneNumberResult already observes, so later
   * results reach both; later calls handle the current result directly. It sends no request itself.
   */
  public final void refreshUserWallet() {
    if (userWalletObserved) {
      // Once the second observer exists, a click acts on the last stored result without a new
      // request; null means nothing has arrived yet.
      Resource<UserWalletEntity> current = getViewModel().getUserWalletResult().getValue();
      if (current != null) {
        handleUserWalletResult(current);
      }
      return;
    }
    userWalletObserved = true;
    // LiveData gives a newly attached observer the latest value once the activity is started, so
    // the first click also acts on the current result.
    getViewModel().getUserWalletResult().observe(this, this::handleUserWalletResult);
  }

  /**
   * Success opens the triple form. Errors go to showMessage, with codes 1 and 7 mapped to shared
   * strings as in handlePhoneNumberResult.
   */
  private void handleUserWalletResult(Resource<UserWalletEntity> result) {
    switch (result.status) {
      case SUCCESS:
        hideLoading();

        navigator.openTripleForm(this, result.data.getFullName(), result.data.getPhoneNumber(),
            result.data.getEmail());

        break;
      case ERROR:
        hideLoading();
        switch (result.code) {
          case 1:
            showMessage(getString(ErrorStrings.errorCodeOne));
            break;
          case 7:
            showMessage(getString(ErrorStrings.errorCodeSeven));
            break;
          default:
            showMessage(result.message);
            break;
        }
        break;
      case LOADING:
        showLoading(getString(StringResources.loading_message));
        break;
    }
  }
}
