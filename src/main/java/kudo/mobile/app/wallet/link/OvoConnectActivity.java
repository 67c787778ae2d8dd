/*
 * Drives the OTP verification step of linking an OVO wallet and reports the outcome to the caller
 * as an activity result. onCreate observes the view model's verification stream, posts the OTP
 * request that receiveArguments unwrapped from the "otp_data" extra, and starts a progress
 * animation. A set PIN and several error codes end the screen with a RESULT_OK intent whose
 * "key_send_otp_result" integer tells the caller what to do next. Other outcomes lead to a wallet
 * balance check, a user wallet lookup, or retry dialogs. Two flags keep the balance and user
 * wallet streams at one observer each, however often they are re-requested.
 */
package kudo.mobile.app.wallet.link;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import org.parceler.Parcels;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources.DrawableResources;
import kudo.mobile.app.wallet.WalletResources.StringResources;
import kudo.mobile.app.wallet.WalletResources.ToolbarResources;
import kudo.mobile.app.wallet.WalletResources.WalletLayouts;
import kudo.mobile.app.wallet.databinding.WalletOvoPlayBinding;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.UserWalletEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.base.ArgumentsReceiver;

public class OvoConnectActivity
    extends KudoBaseActivity<WalletOvoPlayBinding, OvoConnectViewModel>
    implements ArgumentsReceiver {

  Navigator navigator;
  WalletPreferences walletState;
  /**
   * Set only by receiveArguments and reused unchanged for every retry, so each retry resends the
   * same request.
   */
  private OvoOtpRequestEntity otpRequest;

  AnalyticsTracker analytics;
  /**
   * Keeps getWalletBalanceResult at one observer; without it each fallback error would add
   * another, and handleWalletBalanceResult would run once per observer.
   */
  private boolean walletBalanceObserved;
  /**
   * The same one-time guard for getUserWalletResult, set on the first positive click of the email
   * conflict dialog.
   */
  private boolean userWalletObserved;

  @Override
  public final int getLayoutId() {
    return WalletLayouts.activity_ovo_connect;
  }

  @Override
  public final int getBindingVariable() {
    return WalletConstants.viewModel;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getViewModel().getVerifyOtpResult().observe(this, resource -> {
      switch (resource.status) {
        case SUCCESS:
          // A set PIN ends the screen with result 4 when the linkage source is 1, otherwise result
          // 5. Without a PIN, the dialog's positive button hands back the pin URL as result 3.
          if (resource.data.isPinStatus()) {
            if (walletState.getOvoLinkageSource() == 1) {
              finishWithPinSetResult();
            } else {
              finishWithSuccessResult();
            }
          } else {
            String pinUrl = resource.data.getPinUrl();

            SimpleDialog.newInstance(getString(StringResources.ovo_set_pin),
                getString(StringResources.ovo_set_pin_message), getString(StringResources.ovo_set_pin), null,
                (dialog, which) -> onSetUpPinDialogClick(pinUrl,
                    dialog, which)).show(getSupportFragmentManager(),
                "dialog_set_up_pin_tag");
          }
          break;
        case ERROR:
          // Codes 8109, 8110 and 8111 finish with results 1, 0 and 2. 8107 offers the user wallet
          // lookup, and 8112 shows the server message in a dialog that can't be cancelled.
          if (resource.code == 8109) {
            Intent intent = new Intent();
            intent.putExtra("key_send_otp_result", 1);
            setResult(RESULT_OK, intent);
            finish();
          } else if (resource.code == 8107) {
            SimpleDialog dialog = SimpleDialog.newInstance(getString(StringResources.email_exist_title),
                getString(StringResources.email_exist_message), getString(StringResources.email_exist_positive),
                getString(StringResources.link_dialog_negative),
                DrawableResources.link_dialog_image);

            dialog.setListener(this::onLinkDialogClick);
            dialog.show(getSupportFragmentManager(), "dialog_email_exist_tag");
          } else if (resource.code == 8110) {
            Intent intent = new Intent();
            intent.putExtra("key_send_otp_result", 0);
            setResult(RESULT_OK, intent);
            finish();
          } else if (resource.code == 8111) {
            Intent intent = new Intent();
            intent.putExtra("key_send_otp_result", 2);
            setResult(RESULT_OK, intent);
            finish();
          } else if (resource.code == 8112) {
            String errorMessage = resource.message;
            showDialogNotCancelable(getString(StringResources.error_title), errorMessage,
                getString(StringResources.error_dialog_button), "dialog_error_dynamic_tag",
                this::onErrorDialogClick);
          } else {

            if (!walletBalanceObserved) {
              walletBalanceObserved = true;
              getViewModel().getWalletBalanceResult().observe(this, this::handleWalletBalanceResult);
            }

            // Any other error code re-checks the wallet balance. handleWalletBalanceResult then
            // finishes with result 4 or 5, or shows the link error dialog.
            getViewModel().requestWalletBalance();
          }
          break;
        case LOADING:
        default:
          break;
      }
    });

    // Sends whatever receiveArguments stored; switchMap starts a fresh verification call for this
    // and for every later requestOtp.
    getViewModel().requestOtp(otpRequest);

    getBinding().gifView.setGifResource(ToolbarResources.ovo_process_animation);

    if (analytics != null) {
      analytics.advanceTo("OVO_PROCESS_PAGE");
    }
  }

  /**
   * Only the positive button acts, returning result 3 with the URL under "key_pin_ovo_url"; other
   * buttons do nothing here.
   */
  private void onSetUpPinDialogClick(String url, DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      analytics.trackDefaultState("GO_TO_OVO_SET_PIN");

      Intent intent = new Intent();
      intent.putExtra("key_send_otp_result", 3);
      intent.putExtra("key_pin_ovo_url", url);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  /**
   * Runs for any button of the 8112 dialog and hands off to navigator.openCampaign without calling
   * finish.
   */
  private void onErrorDialogClick(DialogInterface dialog, int which) {
    navigator.openCampaign(this);
  }

  /**
   * Result 4 is used when the PIN is already set and either the linkage source is 1 or, after a
   * balance check, the linkage came from migration.
   */
  private void finishWithPinSetResult() {
    Intent intent = new Intent();
    intent.putExtra("key_send_otp_result", 4);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Result 5 is the default success outcome; the analytics transition is recorded only when a
   * tracker is present.
   */
  private void finishWithSuccessResult() {
    if (analytics != null) {
      analytics.trackStateEvent("GO_TO_OVO_SUCCESS_PAGE", "OVO_PROCESS_PAGE");
    }
    Intent intent = new Intent();
    intent.putExtra("key_send_otp_result", 5);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Positive fetches the user wallet so handleUserWalletResult can open the triple form; negative
   * goes to navigator.openCampaign.
   */
  private void onLinkDialogClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      if (!userWalletObserved) {
        userWalletObserved = true;
        getViewModel().getUserWalletResult().observe(this, this::handleUserWalletResult);
      }

      getViewModel().requestUserWallet();
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      navigator.openCampaign(this);
    }
  }

  /**
   * Only the first wallet is acted on. Status 0 opens the link error dialog and any other status
   * finishes. An empty list does nothing and leaves the screen open.
   */
  private void handleWalletBalanceResult(Resource<WalletBalanceGroup> walletBalanceGroup) {
    switch (walletBalanceGroup.status) {
      case SUCCESS:
        int length = walletBalanceGroup.data.getWallets().size();
        for (int i = 0; i < length; ++i) {
          if (walletBalanceGroup.data.getWallets().get(i).getStatus() == 0) {
            showLinkErrorDialog(3);
          } else {
            // Here the migration flag, not the linkage source checked in onCreate, picks between
            // result 4 and result 5.
            if (walletState.isOvoLinkageFromMigration()) {
              finishWithPinSetResult();
            } else {
              finishWithSuccessResult();
            }
          }
          break;
        }
        break;
      case ERROR:
        showLinkErrorDialog(3);
        break;
      case LOADING:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    analytics.trackDefaultState("BACK");

    super.onBackPressed();
  }

  @Override
  public final void receiveArguments(Bundle bundle) {
    otpRequest = Parcels.unwrap(bundle.getParcelable("otp_data"));
  }

  /**
   * requestType records which lookup failed: 2 for the user wallet, 3 for the balance.
   * onLinkErrorDialogClick uses it to decide what to resend.
   */
  private void showLinkErrorDialog(int requestType) {
    SimpleDialog dialog = SimpleDialog.newInstance(getString(StringResources.link_error_title),
        getString(StringResources.link_error_message), getString(StringResources.link_error_retry),
        getString(StringResources.link_dialog_negative),
        DrawableResources.link_dialog_image);
    dialog.setListener((dlg, which) -> onLinkErrorDialogClick(requestType, dlg, which));
    dialog.show(getSupportFragmentManager(), "dialog_error_link_tag");
  }

  /**
   * Retry always resends the OTP, preceded by a user wallet re-request when requestType is 2.
   * Cancel returns to OvoOtpInformationActivity, asking for an existing instance to be reused with
   * the activities above it cleared.
   */
  private void onLinkErrorDialogClick(int requestType, DialogInterface dlg, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      switch (requestType) {
        case 2:
          getViewModel().requestUserWallet();
          break;
        case 3:
          break;
        default:
          break;
      }
      getViewModel().requestOtp(otpRequest);
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      Intent intent = new Intent(this, OvoOtpInformationActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
          | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
    }
  }

  /**
   * Shows the spinner while loading, and on success passes name, phone and email to
   * navigator.openTripleForm. An error shows the link error dialog with type 2, so a retry
   * re-requests the user wallet.
   */
  private void handleUserWalletResult(Resource<UserWalletEntity> result) {
    switch (result.status) {
      case SUCCESS:
        hideLoading();
        navigator.openTripleForm(this, result.data.getFullName(),
            result.data.getPhoneNumber(),
            result.data.getEmail());
        break;
      case ERROR:
        showLinkErrorDialog(2);
        break;
      case LOADING:
        showLoading(getString(StringResources.loading_message));
        break;
    }
  }
}
