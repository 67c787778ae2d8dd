/*
 * Runs the earnings cashout form. As the user types an amount, the presenter checks it against the
 * minimum and the balance; after confirmation and a PIN check, the cashout is sent.
 * EarningCashoutActivity_ binds the views and the balance and minimum extras, then calls
 * setupViews; Dagger injects the repository and tracker in onCreate. A cashout goes through
 * submitCashout, the presenter, showConfirmationDialog, PinInputActivity under request code 1, and
 * onPinResult. It ends in onResumeFragments, which hands amount and hashedPin to the presenter.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.pin.PinInputActivity;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.CurrencyTextWatcher;

public class EarningCashoutActivity extends KudoActivity implements CashoutContract.CashoutView {

    /**
     * Injected in onCreate before super.onCreate, so the model is ready when setupViews later
     * builds the presenter with it.
     */
    @Inject
    EarningsRepository cashoutModel;

    @Inject
    AnalyticsTracker analyticsTracker;

    KudoTextView balanceView;

    KudoEditText amountInput;

    KudoButton nextButton;

    KudoTextView errorView;

    KudoTextView minimumView;

    /**
     * Filled from the "balance" and "minimumCashout" extras; each stays 0.0 when its extra is
     * absent.
     */
    double balance;

    double minimumCashout;

    /**
     * Written only by the text watcher, so it is null until the user has typed a value; setupViews
     * starts the next button disabled.
     */
    private BigDecimal amount;

    /**
     * Written by onPinResult and consumed in onResumeFragments; together these carry a verified
     * PIN across the return from PinInputActivity.
     */
    private boolean pinVerified;
    private String hashedPin;

    LoadingDialogFragment loadingDialog;
    CashoutPresenter cashoutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Called once the view fields are bound; it needs every view field set and cashoutModel
     * already injected.
     */
    public final void setupViews() {
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));

        nextButton.setEnabled(false);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }

        showActionBarTitle(getString(R.string.earning_cashout_action_bar_header), false, true);

        balanceView.setText(NumberFormatUtils.formatCurrency(balance));

        // An existing presenter is kept if setupViews runs again.
        if (cashoutPresenter == null) {
            cashoutPresenter = new CashoutPresenter(this, cashoutModel);
        }

        // On each parsed change, the amount is stored and the inline error cleared before
        // revalidating. For example, 50000.0 is stored as BigDecimal 50000.0 and sent as
        // "50000.0", while 10000000.0 is sent as "1.0E7" by String.valueOf.
        amountInput.addTextChangedListener(new CurrencyTextWatcher(amountInput) {

            @Override
            public final void onValueChanged(double currencyAmount) {
                amount = BigDecimal.valueOf(currencyAmount);
                hideInlineError();
                cashoutPresenter
                        .validateAmountInput(String.valueOf(currencyAmount), minimumCashout, balance);
            }
        });

        // For example, the hint text, a space, then the minimum formatted by NumberFormatUtils.
        minimumView.setText(getString(R.string.earning_cashout_hint)
                + " " + NumberFormatUtils.formatCurrency(minimumCashout));

        application.getAnalyticsTracker().advanceTo("EARNING_CASHOUT_SPP_FORM");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showLoading() {
        // Showing or dismissing a DialogFragment after onSaveInstanceState throws, so both calls
        // are skipped once state is saved. The dialog is created here if it is still null.
        if (!isStateSaved()) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
            }

            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
    }

    @Override
    public final void hideLoading() {
        if (!isStateSaved()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public final void enableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setBackgroundColor(ContextCompat.getColor(this, R.color.button_green_code));
    }

    @Override
    public final void disableNextButton() {
        nextButton.setEnabled(false);
        nextButton.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_grey));
    }

    /**
     * Any result other than RESULT_OK leaves pinVerified untouched, so nothing is sent.
     */
    final void onPinResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            this.hashedPin = data.getStringExtra("hashed_pin");
            pinVerified = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * onActivityResult arrives before the activity resumes, so the send waits until fragments are
     * resumed and the loading dialog can be shown again.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // The cashout is sent only after the PIN screen has returned a hashed PIN.
        if (pinVerified) {
            cashoutPresenter.setValue(this);
            cashoutPresenter.cashout(amount, hashedPin);
            // Cleared so a later resume, such as coming back from another screen, does not send
            // the same cashout twice.
            pinVerified = false;
        }
    }

    @Override
    public final void showError(String message) {
        showMessage(message);
    }

    @Override
    public final void showInlineError(String message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    @Override
    public final void hideInlineError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void navigateToSuccess() {
        // The analytics map carries the BigDecimal amount; the success screen receives it as a
        // double with origin "origin_spp".
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        analyticsTracker.trackStateMap("GO_TO_EARNING_CASHOUT_SPP_SUCCESS",
                "PIN", params);

        EarningCashoutSuccessActivity_.intentBuilder(this)
                .amount(amount.doubleValue())
                .origin("origin_spp")
                .start();
    }

    @Override
    public final void showConfirmationDialog() {
        // The message is the first confirmation string, then the formatted amount in bold HTML
        // tags with a space on each side, then a question mark.
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.earning_cashout_confirmation_message_1));
        builder.append(" <b>" + NumberFormatUtils.formatCurrency(amount.doubleValue()) + "</b> ");
        builder.append("?");

        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstanceWithTheme(
                getString(R.string.earning_cashout_action_bar),
                builder.toString(),
                getString(R.string.yakin),
                getString(R.string.back),
                R.style.AppTheme_Kudo_Dialog_Alert_Confirmation);
        confirmDialog.setClickListener(this::onConfirmationClicked);
        confirmDialog.show(getSupportFragmentManager(), "confirmation_dialog_tag");
    }

    private void onConfirmationClicked(DialogInterface dialog, int which) {
        // Only the positive button opens the PIN screen, under request code 1, which
        // EarningCashoutActivity_ routes to onPinResult; the dialog is dismissed first. Any other
        // which value is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                startActivityForResult(new Intent(this, PinInputActivity.class), 1);
                Map<String, Object> params = new HashMap<>();
                params.put("amount", amount);
                analyticsTracker.trackStateMap("CONFIRM_EARNING_CASHOUT_SPP_FORM",
                        "EARNING_CASHOUT_SPP_FORM", params);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Reached from the next button's click. The amount and balance go to the presenter, which
     * holds this activity as its CashoutView.
     */
    public final void submitCashout() {
        analyticsTracker.trackStateEvent("SUBMIT_EARNING_CASHOUT_SPP_FORM",
                "EARNING_CASHOUT_SPP_FORM");
        cashoutPresenter.validateCashoutAmount(amount.doubleValue(), balance);
    }

}
