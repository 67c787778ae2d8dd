/*
 * Shows the saved earning bank account together with the wallet balance and cashout notes, and
 * offers a route to change the account. setupUi builds a Leanplum variables handler that onResume
 * registers and onPause removes. Each time it fires, it creates the BalancePresenter if needed,
 * asks it for the balance, and fills in the bank fields and threshold texts. The presenter is
 * given this activity as its BalanceView, and the methods below serve that role. Both the handler
 * and the edit menu create the presenter lazily, so whichever runs first makes it.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.ui.KudoTextView;

public class EarningBankInfoActivity extends KudoActivity implements BalanceContract.BalanceView {

    /**
     * Bound from the layout before setupUi runs; the handler writes to these views.
     */
    KudoTextView amountView;
    KudoTextView bankNameView;
    KudoTextView accountNumberView;
    KudoTextView accountNameView;
    KudoTextView bankInfoView;
    KudoTextView cashoutWalletInfoView;
    KudoTextView cashoutDailyWalletInfoView;

    /**
     * Filled from intent extras; bankCode also decides the cashout note in showBalance.
     */
    String bankName;
    String bankNumber;
    String bankAccountName;
    String bankCode;
    double minimumCashout;

    /**
     * Created once in setupUi and shared by showLoading and hideLoading.
     */
    LoadingDialogFragment loadingDialog;

    VariablesChangedCallback variablesChangedCallback;
    EarningsRepository earningRepository;
    BalancePresenter presenter;

    // Runs once the views are bound
    void setupUi() {
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
        showActionBarTitle(getString(R.string.earning_bank_form_action_bar), false, true);
        variablesChangedCallback = new VariablesChangedCallback() {
            @Override
            public final void variablesChanged() {
                // Created lazily, so the handler and the edit menu share a single presenter.
                if (presenter == null) {
                    presenter = new BalancePresenter(EarningBankInfoActivity.this, earningRepository, SettingsStore.getInstance(application.getPreferences()));
                }
                presenter.loadBalance();
                accountNameView.setText(bankAccountName);
                bankNameView.setText(bankName);
                accountNumberView.setText(bankNumber);

                // The weekly threshold is formatted as currency into the string resource, then
                // Html.fromHtml renders the markup in it.
                cashoutWalletInfoView.setText(Html.fromHtml(String.format(getString(R.string.earning_cashout_wallet_info),
                        NumberFormatUtils.formatCurrency(KudoLeanplumVariables.sCashoutWeeklyThreshold))));

                // Indents the first line by 12 px and every later line by 25 px; the span covers
                // the whole text built below.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(12, 25);
                SpannableString spannableString =
                        new SpannableString(String.format(getString(R.string.earning_cashout_daily_wallet_info),
                                NumberFormatUtils.formatCurrency(KudoLeanplumVariables.sCashoutDailyThreshold),
                                NumberFormatUtils.formatCurrency(KudoLeanplumVariables.sCashoutWeeklyThreshold)));
                        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                cashoutDailyWalletInfoView.setText(spannableString);
            }
        };
        // Added in onResume and removed again in onPause. Leanplum calls a handler at once when
        // its variables are already there, so adding it here too would load twice.
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so dependencies are set before the parent's
        // creation work.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the main activity and clears the screens above it, instead of finishing
        // only this one.
        application.startMainActivity(this, false,
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            application.navigateBack(this);
            return true;
        } else if (itemId == R.id.action_edit_bank) {
            // Same lazy creation as in the handler, since the menu may be used before the handler
            // has fired.
            if (presenter == null) {
                presenter = new BalancePresenter(EarningBankInfoActivity.this, earningRepository, SettingsStore.getInstance(application.getPreferences()));
            }
            presenter.loadLastCashout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.earning_info_menu, menu);
        return true;
    }

    @Override
    public final void showBalance(double amount) {
        amountView.setText(NumberFormatUtils.formatCurrency(amount));
        // The note shows only for an amount below 10000 with a bankCode other than "014". For
        // example, 5000 with code "002" shows it, while 5000 with "014" or 20000 with any code
        // hides it.
        if (amount < 10000 && !bankCode.equals("014")) {
            cashoutWalletInfoView.setVisibility(View.VISIBLE);
        } else {
            cashoutWalletInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showLoading() {
        // Skipped once state is saved, because committing a dialog fragment after
        // onSaveInstanceState throws IllegalStateException.
        if (!isStateSaved()) {
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
    }

    @Override
    public final void hideLoading() {
        if (!isStateSaved()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void showError(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public final void enableCashout() {
        // Opens the change-bank screen without waiting for a result.
        ChangeBankAccountActivity_.createIntentBuilder(this).start();
    }

    @Override
    public final void disableCashout() {
        // Blocks the change with a cancelable notice whose only button closes it; the final false
        // leaves the return-back count alone.
        showFragmentDialog(true, getString(R.string.change_bank_error_title),
                getString(R.string.change_bank_error_message), getString(R.string.back),
                EarningBankInfoActivity.class.getSimpleName(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removed first so the handler is never registered twice.
        if (variablesChangedCallback != null) {
            Leanplum.removeVariablesChangedHandler(variablesChangedCallback);
            Leanplum.addVariablesChangedHandler(variablesChangedCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Kept so onResume can add the same handler again.
        if (variablesChangedCallback != null) {
            Leanplum.removeVariablesChangedHandler(variablesChangedCallback);
        }
    }
}
