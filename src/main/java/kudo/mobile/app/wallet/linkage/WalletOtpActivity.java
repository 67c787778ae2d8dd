/*
 * OTP screen for wallet linkage. setupScreen starts a three-minute countdown, makes two text
 * ranges tappable, builds the presenter if injection left none, and starts submit disabled. Submit
 * is enabled only while the agreement box is ticked and the code has at least six characters; the
 * checkbox listener and the text watcher each re-check both conditions. The presenter drives the
 * screen through the View2 callbacks, which show the phone number, info and errors, the loading
 * dialog and the resend state, or open other screens. Back and the home arrow both ask for
 * confirmation first.
 */
package kudo.mobile.app.wallet.linkage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.RemoteUserDataSource;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.onboarding.registration.RegistrationActivity_;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.util.StringUtils;

public class WalletOtpActivity extends KudoActivity implements CompoundButton.OnCheckedChangeListener,
    WalletOtpContract2.View2 {
    // views injection
    KudoTextView phoneNumberText;
    KudoEditText otpInput;
    KudoButton submitButton;
    CheckBox agreeCheckBox;
    KudoTextView errorText;
    KudoTextView resendButton;
    KudoTextView termsText;
    KudoTextView termsLinkText;
    TextInputLayout otpInputLayout;
    LinearLayout contentLayout;
    LinearLayout detailsLayout;
    LinearLayout footerLayout;
    KudoTextView infoText;
    @Inject
    WalletOtpPresenter2 presenter;
    /**
     * Created in setupScreen and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;
    LoadingDialogFragment loadingDialog;
    @Inject
    LinkageRepository dependency;
    /**
     * Mirrors the agreement checkbox, and is read by the watcher, the checkbox listener and
     * onSubmitOtp.
     */
    private boolean agreed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so setupScreen builds its own presenter only if
        // injection left the field null.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before setupScreen created the timer; cancelling stops
        // ticks from reaching the presenter afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    protected final void setupScreen() {
        application.getAnalyticsTracker().advanceTo("OA_OTP");
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
        showActionBarTitle(getString(R.string.wallet_otp_action_bar), false, true);

        // 180000 ms with a 1000 ms interval gives about 180 ticks, each passing the remaining
        // milliseconds to the presenter.
        countDownTimer = new CountDownTimer(180000, 1000) {
            @Override public void onTick(final long l) {
                presenter.showCountdown(l);
            }

            // When the countdown ends, resend becomes available and the info line is cleared.
            @Override public void onFinish() {
                resendButton.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();

        SpannableString ss = new SpannableString(termsLinkText.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override public void onClick(View textView) {
                // Tapping the first link span asks the presenter to refresh the user.
                presenter.refreshUser();
            }

            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);

                int forgroundColor = android.graphics.Color.BLACK;
                ds.setColor(forgroundColor);
            }
        };

        // Characters 0 up to 11 become the link; setSpan throws if the text is shorter than 11
        // characters.
        ss.setSpan(clickableSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsLinkText.setText(ss);
        termsLinkText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString ss11 = new SpannableString(termsText.getText().toString());
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override public void onClick(View textView) {
                KudoWalletTermActivity_.intentBuilder(WalletOtpActivity.this).start();
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.stay);
            }

            // Both links are drawn underlined in black instead of the default link colour.
            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);

                int forgroundColor = android.graphics.Color.BLACK;
                ds.setColor(forgroundColor);
            }
        };

        // Characters 19 up to 39 of the terms text open the terms screen; this range also needs
        // text at least 39 characters long.
        ss11.setSpan(clickableSpan2, 19, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(ss11);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        // Only this fallback path loads the phone number and requests an OTP here; with an
        // injected presenter these calls are not made in this method.
        if (presenter == null) {
            LocalUserDataSource localUserDataSource =
                LocalUserDataSource.getInstance(KudoMobileApplication_.cancelNotifications().getAppSettings());
            RemoteUserDataSource remoteUserDataSource =
                RemoteUserDataSource.getInstance(KudoMobileApplication_.cancelNotifications().getUserApi());
            presenter = new WalletOtpPresenter2(this, localUserDataSource, dependency, remoteUserDataSource);
            presenter.loadPhoneNumber();
            presenter.resendOtp(false);
        }

        // Submit starts disabled, because neither the box nor a six-character code is present yet.
        submitButton.setEnabled(false);
        submitButton.setBackgroundColor(getResources().getColor(R.color.btn_grey));

        otpInput.addTextChangedListener(new OtpTextWatcher());

        agreeCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Does nothing unless the box is ticked; the code is read from the field at call time.
     */
    public final void onSubmitOtp() {
        if (agreed) {
            application.getAnalyticsTracker().trackStateEvent("OA_SUBMIT_OTP", "OA_OTP");
            presenter.verifyOtp(otpInput.getText().toString());
        }
    }

    @Override public final void clearInput() {
        WalletTermAgreementActivity_.intent(this).start();
    }

    @Override public final void showPhoneNumber(String number) {
        // The number is shown with a "-" separator inserted by StringUtils.
        number = StringUtils.insertSeparator(number, "-");
        phoneNumberText.setText(number);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        confirmCancel();
        return true;
    }

    @Override
    public void onBackPressed() {
        confirmCancel();
    }

    @Override
    public final void showInfo(String message) {
        errorText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
        errorText.setText(message);
    }

    /**
     * The listener is attached only when a dialog comes back, so a null result leaves the choice
     * unhandled.
     */
    private void confirmCancel() {
        ConfirmDialogFragment alertDialog =
            showStyledAlertDialog(null,
                getResources().getString(R.string.wallet_dialog_cancel_question),
                getResources().getString(R.string.wallet_dialog_cancel_negative),
                getResources().getString(R.string.wallet_dialog_cancel_positive),
                R.style.AppTheme_Kudo_Dialog_Alert_Grabpay, "TAG_ALERT_DIALOG");
        if (alertDialog != null) {
            alertDialog.setClickListener((dialogInterface, i) -> onCancelChoice(dialogInterface, i));
        }
    }

    private void onCancelChoice(DialogInterface dialog, int which) {
        // The negative button leaves through openCampaign; the dialog is dismissed for either
        // choice.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            application.openCampaign(WalletOtpActivity.this);
        }
        dismissDialog(dialog);
    }

    @Override
    public final void resetTimer() {
        // Shows the loading dialog under its own tag; hideProgress dismisses it.
        loadingDialog.show(getSupportFragmentManager(), "wallet_cancel_dialog");
    }

    @Override public final void hideProgress() {
        loadingDialog.dismiss();
    }

    @Override public final void showSnackbar(String message) {
        showContentSnackbar(message, null, 9);
    }

    @Override public final void showOtpError(String message) {
        otpInputLayout.setError(message);
    }

    @Override
    public final void showResendSuccess() {
        // Reveals every section of the form together with the resend control.
        contentLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);
        infoText.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showResendError(String message) {
        showContentSnackbar(message, null, 9);
    }

    @Override
    public final void showUser(User dataUser) {
        // Opens registration in update mode, prefilled with the user's name, phone and email,
        // under request code 13.
        RegistrationActivity_.intentBuilder(this)
            .update()
            .userTiered(
                new UserTiered(dataUser.getFullName(), dataUser.getPhonenumber(),
                    dataUser.getEmail()))
            .startForResult(13);
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
        // Ticking the box enables submit only for a code of at least six characters, as typing
        // does.
        if (agreed && otpInput.getText().toString().length() >= 6) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.btn_grey));
        }
    }

    final class OtpTextWatcher implements TextWatcher {

        // empty methods
        @Override public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * For example, "12345" with the box ticked stays grey, while "123456" with the box ticked
         * enables submit.
         */
        @Override public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() < 6 || !agreed) {
                submitButton.setEnabled(false);
                submitButton.setBackgroundColor(getResources().getColor(R.color.btn_grey));
            } else {
                submitButton.setEnabled(true);
                submitButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
            }

            // The keyboard hides at six or more characters even when the box is unticked, except
            // after the state has been saved.
            if (charSequence.length() >= 6 && !isStateSaved()) {
                KeyboardUtils.hideKeyboard(WalletOtpActivity.this);
            }
        }

        @Override public final void afterTextChanged(Editable editable) {
        }
    }
}
