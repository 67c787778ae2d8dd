/*
 * Screen where a user asks for a password reset by email or phone. submitForgotPassword checks the
 * field locally, shows a loading message, and sends the account text to the user API. Every
 * callback first calls refreshView, then shows a success dialog that closes the screen, an error
 * dialog, or a short message. Syncing of remembered credentials is switched on in onResume and off
 * in onPause.
 */
package kudo.mobile.app.onboarding.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.SessionHelper;
import kudo.mobile.app.util.Validators;

public class ForgotPasswordActivity extends KudoActivity {

  /**
   * These view fields are package-private and never assigned here; they must be filled before
   * submitForgotPassword runs.
   */
  TextInputLayout forgot_pass_til_account;

  KudoEditText forgot_pass_et_account;

  KudoTextView tv_input_title;

  /**
   * Given to the success dialog, so tapping OK closes the screen.
   */
  private DialogInterface.OnClickListener finishClickListener =
      new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialogInterface, int i) {
          finish();
        }
      }
      ;

  /**
   * An empty value leaves the account field editable; a non-empty value prefills the field and
   * locks it.
   */
  String userAccount = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(getString(R.string.forgot_password_title));
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // The true and false calls in onResume and onPause bracket the time this screen is in the
    // foreground.
    SessionHelper.syncRememberedCredentials(application, true);
  }

  @Override protected void onPause() {
    super.onPause();
    SessionHelper.syncRememberedCredentials(application, false);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  final void submitForgotPassword() {

    Editable accountText = forgot_pass_et_account.getText();
    // Empty or null text stops here with a required-field error, and no request is sent.
    if (TextUtils.isEmpty(accountText)) {
      forgot_pass_til_account.setError(getString(R.string.required_field));
      return;
    }

    // Input passes if it is a valid email or a valid phone; the invalid-username error appears
    // only when both checks fail.
    if (!Validators.isValidEmail(accountText)
        && !Validators.isValidPhone(accountText)) {
      forgot_pass_til_account.setError(getString(R.string.invalid_username_message));
      return;
    }
    // Clearing the error removes any message left over from an earlier failed attempt.
    forgot_pass_til_account.setError(null);

    showLoading(getString(R.string.please_wait));

    application.getUserApi()
        .forgotPass(accountText.toString())
        .enqueue(new ResultCallback<String>() {
          @Override public void onSuccess(String data) {
            refreshView();
            showConfirmDialog(
                getString(R.string.reset_pass_success_title)
                , getString(R.string.reset_pass_success_message)
                , getString(R.string.ok)
                , "success_dialog"
                , finishClickListener
            );
          }

          @Override public void onError(int errorCode, String description) {
            refreshView();
            // Code 2003 shows the server's description as it is; any other code shows both the
            // code and the description through the unexpected_response_format string.
            if (errorCode == 2003) {
              showDialog(
                  getString(R.string.operation_failed)
                  , description
                  , getString(R.string.ok)
                  , "error dialog"
              );
            } else {
              showDialog(getString(R.string.oops),
                  getString(R.string.unexpected_response_format, errorCode, description)
                  , getString(R.string.ok)
                  , "error dialog"
              );
            }
          }

          // onFailure carries only a Throwable, so the user sees a generic message with no detail.
          @Override public void onFailure(Throwable throwable) {
            refreshView();
            showDialog(
                getString(R.string.oops)
                , getString(R.string.generic_error_message)
                , getString(R.string.ok)
                , "error dialog"
            );
          }
        }, new RetryCallback() {
          // Neither retry callback sends the request again; each only shows a message.
          @Override public void onRetry() {
            refreshView();
            showMessage(getString(R.string.no_internet_access));
          }

          @Override public void onCancel() {
            refreshView();
            showMessage(getString(R.string.connection_timeout_message));
          }
        });
  }
}
