/*
 * Shows the account settings screen and passes the user's actions to a SettingPresenter, which
 * reports back through the SettingContract.View2 callbacks. initView reads stored preferences to
 * set the tutorial and commission switches and records the commission value that onBackPressed
 * later compares against. The switch dialogs write the new value to storage only on the positive
 * button and otherwise reset the switch from storage. isActive gates menu actions and isProcessing
 * blocks a second PIN check while one runs. Logging out clears the session and then starts a guest
 * login, whose result either finishes the screen or shows an error.
 */
package kudo.mobile.app.onboarding.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.base.KudoGuestActivity;
import kudo.mobile.app.event.PagedRequest;
import kudo.mobile.app.onboarding.PasswordInputDialogFragment;
import kudo.mobile.app.onboarding.ResetPinErrorDialogFragment;
import kudo.mobile.app.onboarding.profile.ProfileSettingActivity_;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.util.TopicUtils;

public class SettingActivity extends KudoGuestActivity implements SettingContract.View2 {

  LinearLayout rootLayout;

  TextView versionText;

  ProgressBar progressBar;

  KudoTextView contentText;

  SwitchCompat tutorialSwitch;

  SwitchCompat commissionSwitch;

  SettingPresenter presenter;
  private boolean isActive = true;
  boolean isProcessing = false;
  private boolean tutorialEnabled = true;
  /**
   * Commission setting captured when the view is set up; onBackPressed compares the stored value
   * with it to decide whether to report a change.
   */
  private boolean initialCommission;

  public final void initView() {

    initialCommission = storage.getShowCommission().get();
    new StringBuilder("mShowCommission=").append(initialCommission);

    isActive = true;
    isProcessing = false;
    // A new presenter is made on each initView call and holds this activity as its view.
    presenter = new SettingPresenter(this);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.settings);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Only the part before the first dash is shown as the version
    String version = "93-RELEASE.20190508-0900".split("-")[0];
    String versionLabel = getString(R.string.version) + " " + version;
    versionText.setText(versionLabel);

    // Both switches start from storage so that they match what the confirmation dialogs later
    // write.
    setTutorialChecked(storage.getSwitchTutorialSettingValue().get());
    setCommissionChecked(storage.getShowCommission().get());

    application.getAnalytics().advanceTo("ACCOUNT_SETTINGS");
  }

  @Override
  public final void showError(String message) {
    // Clears the in-flight flag so a failed request does not block the next PIN entry in
    // showPasswordDialog.
    isProcessing = false;
    refreshView();
    Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
    // The OK action does nothing itself; tapping a Snackbar action dismisses the bar.
    snackbar.setAction(R.string.ok, v -> {
    });
    snackbar.show();
  }

  @Override
  public final void showValidationError(String message) {
    showLoading(message);
  }

  @Override
  public final void hideProgress() {
    refreshView();
  }

  @Override
  public final void setLoading(boolean isLoading) {
    // The presenter drives this flag; while it is true, entered passwords are ignored in
    // showPasswordDialog.
    isProcessing = isLoading;
  }

  @Override
  public final void onPinVerified() {
    ProfileSettingActivity_.intentBuilder(this).start();
  }

  @Override
  public final void onPinLocked() {
    ResetPinErrorDialogFragment.newInstance(KudoMobileApplication_.getInstance().getString(
        R.string.account_blocked_2)).show(getSupportFragmentManager(), "errorDialogGuest");
  }

  @Override
  public final void showApiErrorDialog(String message, int code) {
    showError(message, code);
  }

  @Override
  public final void showResult(int status, String message) {
    // Status 4, and any status outside 0 to 3 and 5 to 7, shows nothing. Statuses 0, 3 and 6 go
    // through showErrorDialog, so they are skipped when an error dialog is already showing.
    switch (status) {
      case 0:
        showErrorDialog(getString(R.string.oops), getString(R.string.generic_error_message));
        break;

      case 1:
        showDialog(getString(R.string.title_invalid_password_with_atttempt),
            getString(R.string.change_profile_invalid_password_with_atttempt,
                AccountUtils.parseLevel(message, false)), getString(R.string.ok),
            SettingActivity.class.getSimpleName());
        break;

      case 2:
        showDialog(getString(R.string.change_password),
            getString(R.string.change_password_success), getString(R.string.ok),
            "updateSuccessDialog");
        break;

      case 3:
        showErrorDialog(getString(R.string.oops), getString(R.string.old_password_not_match));
        break;

      case 5:
        showDialog(getString(R.string.change_pin), getString(R.string.change_pin_success),
            getString(R.string.ok), "updateSuccessDialog");
        break;

      case 6:
        showErrorDialog(getString(R.string.oops), getString(R.string.old_pin_not_match));
        break;

      case 7:
        showDialog(getString(R.string.reset_pin_success_dialog_title),
            getString(R.string.reset_pin_success_dialog_msg), getString(R.string.i_understand),
            "reset_pin_success_dialog");
    }
  }

  @Override
  public final void showResetPinResult(int status, String message) {
    switch (status) {
      // Although default is written first, Java still matches the listed codes first, so only
      // other codes show the server message as is.
      default:
        showDialog(getString(R.string.oops), message, getString(R.string.ok), "errorDialogGuest");
        break;
      case 2005:
        showDialog(getString(R.string.invalid_password),
            getString(R.string.api_reset_error_validation), getString(R.string.close_caps),
            "errorDialogGuest");
        break;
      case 2050:
        showDialog(getString(R.string.oops), getString(R.string.api_reset_error),
            getString(R.string.ok), "errorDialogGuest");
        break;
      case 2051:
        showDialog(getString(R.string.oops), getString(R.string.api_reset_error_attempts),
            getString(R.string.close_caps), "errorDialogGuest");
        break;
      case 2052:
        showDialog(getString(R.string.oops), getString(R.string.account_blocked),
            getString(R.string.close_caps), "errorDialogGuest");
        break;
    }
  }

  @Override
  public final void showResetPinError(int status, String message) {
    // Retry calls resetPin again with the same captured message, so each tap repeats the original
    // request. Statuses other than 8 and 9 show nothing.
    switch (status) {
      case 8:
        showSnackbarWithLines(rootLayout, getString(R.string.no_internet_access),
            getString(R.string.retry), v -> presenter.resetPin(message), 0, 1);
        break;
      case 9:
        showSnackbarWithLines(rootLayout, getString(R.string.connection_timeout_message),
            getString(R.string.retry), v -> presenter.resetPin(message), 0, 1);
        break;
    }
  }

  private void setTutorialChecked(boolean isChecked) {
    // Only touches the switch when its state differs from the wanted value.
    if (isChecked != tutorialSwitch.isChecked()) {
      tutorialSwitch.setChecked(isChecked);
    }
  }

  private void setCommissionChecked(boolean isChecked) {
    if (isChecked != commissionSwitch.isChecked()) {
      commissionSwitch.setChecked(isChecked);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_setting, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Every item, including ones not matched here, is reported as handled because the method
    // always returns true.
    switch (item.getItemId()) {

      case R.id.menu_setting_qrcode:
        if (isActive) {
          QrCodeActivity_.intentBuilder(this).start();
        }
        break;

      case android.R.id.home:
        if (isActive) {
          onBackPressed();
        }
        break;
    }

    return true;
  }

  @Override
  public void onBackPressed() {

    // Tell the caller to refresh when the commission display setting changed
    if (initialCommission != storage.getShowCommission().get()) {
      Intent intent = new Intent();
      intent.putExtra("update_commission_display", true);
      setResult(Activity.RESULT_OK, intent);
    }

    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // isActive is only ever set to true in the code shown, so the isActive checks never block
    // while this holds.
    isActive = true;
  }

  public final void showTutorialOptionDialog() {

    // Showing a dialog after state is saved would fail on fragment commit, so the dialog is
    // silently skipped then.
    if (!isStateSaved()) {

      // Stored in a field because tutorialDialogListener reads it when the user answers. For
      // example, stored false gives true here, and the dialog asks to enable.
      tutorialEnabled = !storage.getSwitchTutorialSettingValue().get();

      final ConfirmDialogFragment d = ConfirmDialogFragment.newInstanceWithTheme(
          getString(R.string.kudo_option_dialog_confirmation_title),
          tutorialEnabled ? getString(
              R.string.kudo_tutorial_option_dialog_message_confirmation_message_enable)
              : getString(R.string.kudo_tutorial_option_dialog_message_confirmation_message_disable),
          getString(R.string.kudo_tutorial_option_dialog_message_confirmation_ok),
          getString(R.string.kudo_tutorial_option_dialog_message_confirmation_no),
          R.style.AppTheme_Kudo_Dialog_Alert_Reversed);
      d.setClickListener(tutorialDialogListener);
      // The tag check keeps repeated taps from stacking two confirmation dialogs.
      if (getSupportFragmentManager().findFragmentByTag("confirm_tutorial_setting") == null) {
        d.show(getSupportFragmentManager(), "confirm_tutorial_setting");
      }
    }
  }

  public final void showCommissionDialog() {

    if (!isStateSaved()) {

      // Captured as a final local, so the listener writes the value the dialog offered even if
      // storage changes in the meantime.
      final boolean enable = !storage.getShowCommission().get();

      final ConfirmDialogFragment d = ConfirmDialogFragment.newInstanceWithTheme(
          getString(R.string.kudo_option_dialog_confirmation_title),
          enable ? getString(R.string.kudo_commission_dialog_message_confirmation_enable)
              : getString(R.string.kudo_commission_dialog_message_confirmation_disable),
          getString(R.string.kudo_tutorial_option_dialog_message_confirmation_ok),
          getString(R.string.kudo_tutorial_option_dialog_message_confirmation_no),
          R.style.AppTheme_Kudo_Dialog_Alert_Reversed);
      d.setClickListener(new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {

            storage.getShowCommission().put(enable);
            setCommissionChecked(storage.getShowCommission().get());
            // Asks listeners to reload from page 1 so that lists show or hide commission under the
            // new setting.
            EventBus.getDefault().post(new PagedRequest(AccountUtils.getAccountType(), 1, ""));
          } else {
            // Any non-positive answer resets the switch from storage, undoing the user's toggle.
            commissionSwitch.setChecked(storage.getShowCommission().get());
          }
        }
      });
      if (getSupportFragmentManager().findFragmentByTag("confirm_commission_setting") == null) {
        d.show(getSupportFragmentManager(), "confirm_commission_setting");
      }
    }
  }

  private DialogInterface.OnClickListener tutorialDialogListener =
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {

            // With tutorialEnabled true, the tutorial switch value becomes true and
            // DisableShowFirstTutorial becomes false; the two stored values are always opposites
            // after a confirm.
            storage.getSwitchTutorialSettingValue().put(tutorialEnabled);
            setTutorialChecked(tutorialEnabled);

            boolean enable = !tutorialEnabled;

            storage.getDisableShowFirstTutorial().put(enable);
          } else {
            // Reverts the user's toggle to the stored value when the dialog is not confirmed.
            tutorialSwitch.setChecked(storage.getSwitchTutorialSettingValue().get());
          }
        }
      };

  public final void showPasswordDialog() {
    if (isActive) {
      // The analytics event is sent even when the dialog is then skipped because state is already
      // saved.
      application.getAnalytics()
          .sendEvent("menu agent", "click", getString(R.string.akun_agent),
              new KudoCustomDimension(5, storage.getAgentId().get()));
      if (!isStateSaved()) {
        PasswordInputDialogFragment.newInstance(getString(R.string.submit),
            new PasswordInputDialogFragment.OnPasswordInputListener() {
              @Override
              public void onPasswordEntered(String password) {
                // Ignores input while a verification is in flight, so repeated submits do not send
                // several PIN checks.
                if (!isProcessing) {
                  presenter.verifyPin(password);
                }
              }

              @Override
              public void onDismissed() {
                KeyboardUtils.hideKeyboard(SettingActivity.this);
              }
            }).show(getSupportFragmentManager(), "input_pass_dialog");
      }
    }
  }

  final void confirmLogout() {
    if (isActive) {

      ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(null,
          getString(R.string.logout_confirm_dialog_message),
          getString(R.string.logout_confirm_dialog_positive), getString(R.string.cancel));

      // Only the positive button acts; cancelling leaves the screen unchanged.
      dialog.setClickListener((d, w) -> {
        if (w == DialogInterface.BUTTON_POSITIVE) {
          KudoMobileApplication_.getInstance().getAnalytics().trackStateEvent("LOGOUT", "PROFILE");
          // The progress bar stays up until the guest login result calls showProgress(false) on
          // failure or the screen finishes on success.
          showProgress(true);
          presenter.logout();
        }
      });
      dialog.show(getSupportFragmentManager(), "confirm_logout");
    }
  }

  @Override
  public final void onLoggedOut() {

    // The session is cleared before the guest login request, and the activity result is set to 99
    // so the caller can tell that a logout happened.
    application.clearSession();
    setResult(99);
    requestGuestLogin();

    HashMap<String, Object> params = new HashMap<>();
    params.put("IS_LOGGED_IN", Boolean.valueOf(false));
    application.getAnalytics().setUserAttributes(params);

    // Topic subscriptions are dropped last, after the analytics attributes mark the user as logged
    // out.
    TopicUtils.unsubscribeTopics();
  }

  private void showProgress(boolean isProgressing) {
    // Progress and content text are always opposite: one is visible while the other is gone.
    progressBar.setVisibility(isProgressing ? View.VISIBLE : View.GONE);
    contentText.setVisibility(isProgressing ? View.GONE : View.VISIBLE);
  }

  final void onHelpClicked() {

    if (isActive) {
      application.getAnalytics()
          .sendEvent("menu agent", "click", getString(R.string.login_request_help_text),
              new KudoCustomDimension(5, storage.getAgentId().get()));
      application.openHelp(this);
    }
  }

  private void showErrorDialog(CharSequence title, CharSequence message) {
    // Shares the errorDialogGuest tag with other dialogs, so no second error dialog appears while
    // one with that tag is open.
    if (!isFinishing() && getSupportFragmentManager().findFragmentByTag("errorDialogGuest") == null) {
      showDialog(title, message, getString(R.string.ok), "errorDialogGuest");
    }
  }

  @Override
  protected final void onGuestLoginResult(boolean isSucceed, String payload, int error,
      String message) {
    // Reset before branching so a later guest login can be requested again on either outcome.
    guestRequested = false;
    if (isSucceed) {
      saveGuestSession(payload, false);
      finish();
    } else {
      showProgress(false);

      // -1, -2 and -3 get fixed messages; any other code shows the server message in an
      // ErrorDialogFragment, but only if state is not yet saved.
      if (error == -1) {
        showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
            getString(R.string.ok), "errorDialogGuest");
      } else if (error == -2) {
        showOkSnackbar(rootLayout, getString(R.string.no_internet_access));
      } else if (error == -3) {
        showOkSnackbar(rootLayout, getString(R.string.connection_timeout_message));
      } else {

        if (!isStateSaved()) {
          final ErrorDialogFragment dialogFragment =
              ErrorDialogFragment.newInstance(message, error);
          dialogFragment.show(getSupportFragmentManager(), "errorDialogGuest");
        }
      }
    }
  }

}
